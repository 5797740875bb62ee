/*
 * Recommend outcome posted by PosterRecommendRequest: code ADD_SUCCESS or ADD_FAIL, with
 * HttpResult and shareId set only on success.
 */
package com.telleza.wxjm.event;

import com.telleza.wxjm.network.volley.HttpResult;

public class PosterRecommendEvent {
    public static final int ADD_SUCCESS = 0;
    public static final int ADD_FAIL = 1;

    public HttpResult result;

    public String shareId;

    public int code;

    public PosterRecommendEvent(int code) {
        this.code = code;
    }
}
