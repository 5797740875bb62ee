/*
 * Deletion outcome with code DEL_SUCCESS (0) or DEL_FAIL (1); the long id and HttpResult are
 * public and set afterwards.
 */
package com.telleza.wxjm.event;

import com.telleza.wxjm.network.volley.HttpResult;

public class DelCollectShopEvent {
    public static final int DEL_SUCCESS = 0;
    public static final int DEL_FAIL = 1;

    public HttpResult result;
    public long id;

    public int code;

    public DelCollectShopEvent(int code) {
        this.code = code;
    }
}
