/*
 * Follow outcome posted by AttentionUserRequest: code ADD_SUCCESS or ADD_FAIL, with HttpResult and
 * shareId filled only on success.
 */
package com.telleza.wxjm.event;

import com.telleza.wxjm.network.volley.HttpResult;

public class AttentionUserEvent {
    public static final int ADD_SUCCESS = 0;
    public static final int ADD_FAIL = 1;

    public HttpResult result;

    public String shareId;

    public int code;

    public AttentionUserEvent(int code) {
        this.code = code;
    }
}
