/*
 * Sends a favorite action and reports only to a CollectCallback, with headers built by ApiParams
 * from the same map returned as form fields; nothing goes on the event bus.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

class CollectActionRequest extends SimpleHttpRequest {
    final CollectManager manager;
    final Map params;
    final CollectCallback callback;

    CollectActionRequest(CollectManager manager, int method, String url, String body, Map params, CollectCallback callback) {
        super(method, url, body);
        this.manager = manager;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ApiParams.buildRequestParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        // Only the SUCCESS code calls onSuccess; other codes and error responses call onFailure,
        // and the callback is used without a null check.
        if(result.code == ResultCode.SUCCESS.getCode()) {
            callback.onSuccess();
        }else{
            callback.onFailure();
        }

    }

    @Override
    protected void onErrorResponse(Exception exception) {
        callback.onFailure();
    }
}
