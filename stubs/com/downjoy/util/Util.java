package com.downjoy.util;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the sign-in and payment SDK's helper: shows the message as a toast. */
public class Util {
	public static void alert(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
