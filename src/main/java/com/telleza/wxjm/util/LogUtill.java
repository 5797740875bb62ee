package com.telleza.wxjm.util;

import android.util.Log;

/**
 * Log helper of the older screens, with one fixed tag.
 */
public class LogUtill {
	private static final String TAG = "wxjm";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
