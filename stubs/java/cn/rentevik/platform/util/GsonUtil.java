/*
 * Stand-in for the cn.rentevik.platform SDK's Gson helper (not served): reads an object of the
 * given class from JSON text or from an already parsed value (e.g. a map from a Gson parse).
 */
package cn.rentevik.platform.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static <T> T fromJson(Object data, Class<T> type) {
        if (data == null) {
            return null;
        }
        try {
            if (data instanceof String) {
                return GSON.fromJson((String) data, type);
            }
            return GSON.fromJson(GSON.toJsonTree(data), type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
