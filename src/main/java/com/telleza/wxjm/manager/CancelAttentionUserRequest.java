/*
 * POSTs an unfollow request and answers only through BusHelper. A response produces a
 * CancelAttentionUserEvent coded ADD_SUCCESS, and an error produces one coded ADD_FAIL. Headers
 * are derived by ApiParams from the same params sent as the form body.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.event.CancelAttentionUserEvent;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

class CancelAttentionUserRequest extends SimpleHttpRequest {
    final AttentionManager owner;
    final Map params;
    final String shareId;

    CancelAttentionUserRequest(AttentionManager owner, int method, String url, String tag, Map params, String shareId) {
        super(method, url, tag);
        this.owner = owner;
        this.params = params;
        this.shareId = shareId;
    }

    /**
     * Calls ApiParams.buildRequestParams over the form params on every invocation instead of using
     * fixed headers.
     */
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
    protected void onResponse(HttpResult result) {
        // Success here only means a response arrived; the server's own code is left in
        // event.result for subscribers to check.
        CancelAttentionUserEvent event = new CancelAttentionUserEvent(CancelAttentionUserEvent.ADD_SUCCESS);
        event.result = result;
        event.shareId = shareId;
        BusHelper.postEvent(event);
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // Only the code is set, so result and shareId stay null on failure.
        BusHelper.postEvent(new CancelAttentionUserEvent(CancelAttentionUserEvent.ADD_FAIL));
    }
}
