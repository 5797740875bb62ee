package com.telleza.wxjm.network.volley;

import com.google.gson.JsonObject;

/**
 * A request whose callers parse the answer themselves: the data is the whole answer's text.
 */
public class HttpStringRequest extends HttpGsonRequest<String> {

    public HttpStringRequest(int method, String url) {
        this(method, url, "");
    }

    public HttpStringRequest(int method, String url, String dataKey) {
        super(method, url, dataKey);
    }

    @Override
    protected String parseData(JsonObject root, String body) {
        return body;
    }
}
