package com.telleza.wxjm.network.volley;

/**
 * One answer of the app's server: its status code, its message and the payload parsed from it.
 */
public class HttpResult<T> {
    public int code;
    public String message;
    public T data;

    @Override
    public String toString() {
        return "HttpResult{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
