/*
 * Gson deserializer that reads a JSON number as seconds since the Unix epoch and builds a Date in
 * milliseconds from it.
 */
package com.telleza.wxjm.log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * UTC timestamp in seconds => Java Date
 */
final class DateDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext deserializationContext) {
        return toDate(jsonElement, type, deserializationContext);
    }

    public Date toDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement == null)
            return null;
        // Seconds are multiplied by 1000 as a long, so 90 becomes a Date 90000 ms after the epoch;
        // a null element gives a null Date.
        return new Date(jsonElement.getAsLong() * 1000);
    }
}
