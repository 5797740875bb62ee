/*
 * Sends a cid unsubscribe call for CidSubscriptionManager with no request body. The map is signed
 * into the headers and posted as form parameters. Success calls onSuccess; any other reply code or
 * a transport error calls onFailure.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.HttpStringRequest;

import java.util.Map;

class UnsubscribeRequest extends HttpStringRequest {
    final CidSubscriptionManager owner;
    final Map params;
    final RequestCallback callback;

    UnsubscribeRequest(CidSubscriptionManager owner, int method, String url, Map params, RequestCallback callback) {
        super(method, url);
        this.owner = owner;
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
        // Logs the whole result object rather than only its data, so a reply without data still
        // reaches the code check.
        Logger.logError(result.toString());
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
