package com.telleza.wxjm.data.config;

import android.content.Context;

/**
 * Status codes of the app's server: SUCCESS, ERROR_CODE for "already done" (already followed,
 * already liked); any other code is a failure whose message the screens show.
 */
public enum ResultCode {
    SUCCESS(200),
    ERROR_CODE(201),
    NOT_LOGGED_IN(401),
    FAILURE(400);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ResultCode fromCode(Context context, int code) {
        for (ResultCode resultCode : values()) {
            if (resultCode.code == code) {
                return resultCode;
            }
        }
        return FAILURE;
    }
}
