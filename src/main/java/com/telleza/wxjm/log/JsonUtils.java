/*
 * Holds one Gson instance, built once at class load, for all JSON reading and writing. Field names
 * map to lower case with underscores, so userName becomes user_name, and Date fields are read as
 * seconds through DateDeserializer.
 */
package com.telleza.wxjm.log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Date;

public class JsonUtils {
    private static Gson gson;
    static {
        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        gson = builder.create();
    }

    public static <T> T fromJson(String json, Type classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
