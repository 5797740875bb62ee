/*
 * Contract for turning a raw response string into a typed result, throwing JSONException on
 * malformed JSON.
 */
package com.telleza.wxjm.data.parser;

import org.json.JSONException;

public interface IParser<T> {

    public T parse(String response) throws JSONException;

}
