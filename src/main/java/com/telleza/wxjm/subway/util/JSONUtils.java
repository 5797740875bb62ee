package com.telleza.wxjm.subway.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson helper: parses a JSON string into the type a TypeToken names.
 */
public class JSONUtils {
	private static final Gson GSON = new Gson();

	public static <T> T fromJson(String json, TypeToken<T> token) {
		return GSON.fromJson(json, token.getType());
	}
}
