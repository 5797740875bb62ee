/*
 * Reply outcome with code SEND_SUCCESS (0) or SEND_FAIL (1) and a public HttpResult field for the
 * response.
 */
package com.telleza.wxjm.event;

import com.telleza.wxjm.network.volley.HttpResult;

public class SendShareReplyEvent {
    public static final int SEND_SUCCESS = 0;
    public static final int SEND_FAIL = 1;

    public HttpResult result;

    public int code;

    public SendShareReplyEvent(int code) {
        this.code = code;
    }
}
