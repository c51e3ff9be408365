package com.downjoy;

/** Stand-in for the sign-in and payment SDK's error type; callers read none of its members. */
public class DownjoyError {
}
