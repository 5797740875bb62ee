/*
 * Sends a favorite delete and posts the outcome as a DelCollectEvent, attaching the deleted id so
 * subscribers know which item it concerned.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.event.DelCollectEvent;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

class DelCollectRequest extends SimpleHttpRequest {
    final CollectManager manager;
    final Map params;
    final long collectId;

    DelCollectRequest(CollectManager manager, int method, String url, String body, Map params, long collectId) {
        super(method, url, body);
        this.manager = manager;
        this.params = params;
        this.collectId = collectId;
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
        // Code 0 is posted for any response, including a non-success result.code, so subscribers
        // must check event.result; the error event below carries neither result nor id.
        DelCollectEvent event = new DelCollectEvent(0);
        event.result = result;
        event.id = collectId;
        BusHelper.postEvent(event);
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        BusHelper.postEvent(new DelCollectEvent(1));
    }
}
