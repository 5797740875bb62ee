package com.telleza.wxjm.network.volley;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A request whose callers read only the code and the message; the data is its JSON text.
 */
public class SimpleHttpRequest extends HttpGsonRequest<String> {

    public SimpleHttpRequest(int method, String url, String dataKey) {
        super(method, url, dataKey);
    }

    @Override
    protected String parseData(JsonObject root, String body) {
        JsonElement data = root.get("data");
        return data == null ? "" : data.toString();
    }
}
