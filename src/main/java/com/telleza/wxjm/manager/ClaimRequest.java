/*
 * Sends one claim call for ContentRequestManager and turns the reply into a ResultCallback
 * message. The string goes to the superclass as the request data. The map is both the signing
 * input for the headers and the form parameters.
 */
package com.telleza.wxjm.manager;

import android.text.TextUtils;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

class ClaimRequest extends SimpleHttpRequest {
    final ContentRequestManager owner;
    final Map params;
    final ResultCallback callback;

    ClaimRequest(ContentRequestManager owner, int method, String url, String params, Map map, ResultCallback callback) {
        super(method, url, params);
        this.owner = owner;
        this.params = map;
        this.callback = callback;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Signing writes device and login fields into this same map, so getParams returns them too
        // once the headers have been built.
        return ApiParams.buildRequestParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        if (result.code == ResultCode.SUCCESS.getCode()) {
            callback.onSuccess(result.message);
        } else {
            // An empty server message is replaced with a fixed failure text, so onFailure never
            // gets an empty string.
            if (TextUtils.isEmpty(result.message)) {
                callback.onFailure("领取失败");
            } else {
                callback.onFailure(result.message);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        callback.onFailure("领取失败");
    }
}
