/*
 * Unfollow outcome posted by CancelAttentionUserRequest; on failure it carries only the code,
 * leaving result and shareId null.
 */
package com.telleza.wxjm.event;

import com.telleza.wxjm.network.volley.HttpResult;

public class CancelAttentionUserEvent {
    public static final int ADD_SUCCESS = 0;
    public static final int ADD_FAIL = 1;

    public HttpResult result;

    public String shareId;

    public int code;

    public CancelAttentionUserEvent(int code) {
        this.code = code;
    }
}
