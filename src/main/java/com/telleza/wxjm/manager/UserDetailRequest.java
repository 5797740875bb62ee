/*
 * POSTs the given params and turns the answer into a call on UserDetailCallback, not a bus event.
 * Headers come from ApiParams.buildRequestParams over the same params sent as the form body.
 */
package com.telleza.wxjm.manager;

import android.text.TextUtils;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

class UserDetailRequest extends SimpleHttpRequest {

    final UserInfoManager owner;
    final Map params;
    final UserDetailCallback callback;

    UserDetailRequest(UserInfoManager owner, int method, String url, String tag, Map params, UserDetailCallback callback) {
        super(method, url, tag);
        this.owner = owner;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = ApiParams.buildRequestParams(params);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }


    @Override
    protected void onResponse(HttpResult<String> result) {
        // Only a result code equal to ResultCode.SUCCESS's code counts as success. Every other
        // code, with or without a message, ends in onFailure, and the message itself is not passed
        // on.
        if (result.code == ResultCode.SUCCESS.getCode()) {
            callback.onSuccess();
        } else if (TextUtils.isEmpty(result.message)) {
            callback.onFailure();
        } else {
            callback.onFailure();
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // Network or parse errors also map to onFailure, so callers cannot tell them apart from a
        // non-success code. The callback must not be null.
        callback.onFailure();
    }
}
