/*
 * Outcome holder with code ADD_SUCCESS (0) or ADD_FAIL (1), plus a public HttpResult field for the
 * response.
 */
package com.telleza.wxjm.event;

import com.telleza.wxjm.network.volley.HttpResult;

public class AddCollectEvent {
    public static final int ADD_SUCCESS = 0;
    public static final int ADD_FAIL = 1;

    public HttpResult result;

    public int code;

    public AddCollectEvent(int code) {
        this.code = code;
    }
}
