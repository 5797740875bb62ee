/*
 * Builds its headers with ApiParams.buildRequestParams from the same map that getParams returns as
 * form fields, so any key put into params reaches both places.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.event.AppCollectChangeEvent;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

/**
 * Sends a favorite change and reports to a FavoriteResultCallback. On success it also posts an
 * AppCollectChangeEvent so bus subscribers learn of the change.
 */
class AppCollectRequest extends SimpleHttpRequest {
    final FavoriteManager service;
    final Map params;
    final FavoriteResultCallback callback;

    AppCollectRequest(FavoriteManager service, int method, String url, String body, Map params, FavoriteResultCallback callback) {
        super(method, url, body);
        this.service = service;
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
        // A response whose code is not SUCCESS is handled like an error: onFailure runs and no
        // event is posted, so bus subscribers hear only of accepted changes.
        if(result.code == ResultCode.SUCCESS.getCode()) {
            callback.onSuccess();
            BusHelper.postEvent(new AppCollectChangeEvent());
        }else{
            callback.onFailure();
        }
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        // Error responses never reach the bus; only the callback learns of them, and it is used
        // unchecked, so callers must pass a non-null one.
        callback.onFailure();
    }
}
