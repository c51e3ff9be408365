package com.quavora.journey.dl;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
