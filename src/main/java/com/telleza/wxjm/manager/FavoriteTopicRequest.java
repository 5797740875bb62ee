/*
 * Posts a topic favorite for FavoriteManager and reports only success or failure. The same map is
 * signed into the headers and sent as the form parameters. A reply code other than SUCCESS and a
 * transport error both call onFailure with no detail.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

class FavoriteTopicRequest extends SimpleHttpRequest {
    final FavoriteManager owner;
    final Map params;
    final FavoriteResultCallback callback;

    FavoriteTopicRequest(FavoriteManager owner, int method, String url, String data, Map params, FavoriteResultCallback callback) {
        super(method, url, data);
        this.owner = owner;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Signing adds device and login fields to params as a side effect.
        return ApiParams.buildRequestParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        if (result.code == ResultCode.SUCCESS.getCode()) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        callback.onFailure();
    }
}
