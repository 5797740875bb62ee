/*
 * Sends a favorite change, reports the outcome to a FavoriteResultCallback and, on success, also
 * posts an AppCollectChangeEvent. The params map is passed to ApiParams.buildRequestParams for the
 * headers and is also returned as the form fields.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.event.AppCollectChangeEvent;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

class AppCollectChangeRequest extends SimpleHttpRequest {
    final FavoriteManager service;
    final Map params;
    final FavoriteResultCallback callback;

    AppCollectChangeRequest(FavoriteManager service, int method, String url, String body, Map params, FavoriteResultCallback callback) {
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
        // Only the SUCCESS code counts as success; any other code is reported through onFailure.
        // onSuccess runs before the event is posted, and the callback is used without a null
        // check, so it must be non-null.
        if(result.code == ResultCode.SUCCESS.getCode()) {
            callback.onSuccess();
            BusHelper.postEvent(new AppCollectChangeEvent());
        }else{
            callback.onFailure();
        }
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        callback.onFailure();
    }
}
