package com.telleza.wxjm.network.volley;

/**
 * An upload whose callers read only the code and the message.
 */
public class HttpMultiRequestUpdata extends HttpMultiRequest<Object> {

    public HttpMultiRequestUpdata(String url, MultipartRequestParams params, String dataKey) {
        super(url, params, dataKey);
    }
}
