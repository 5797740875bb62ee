package com.telleza.wxjm.util;

import android.content.Context;

/**
 * String values kept in the settings preferences (e.g. a channel's ad JSON under its id).
 */
public class SharedprefUtil {

	public static String get(Context context, String key, String defaultValue) {
		return StaticMethod.getSharedPreferences(context).getString(key, defaultValue);
	}

	public static void save(Context context, String key, String value) {
		StaticMethod.getSharedPreferences(context).edit().putString(key, value).apply();
	}
}
