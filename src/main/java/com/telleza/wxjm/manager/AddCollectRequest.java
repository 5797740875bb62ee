/*
 * Sends an add-favorite request and reports the outcome only through the event bus as an
 * AddCollectEvent. The same params map feeds both the headers, via ApiParams.buildRequestParams,
 * and the form fields.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.event.AddCollectEvent;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

class AddCollectRequest extends SimpleHttpRequest {
    final CollectManager manager;
    final Map params;

    AddCollectRequest(CollectManager manager, int method, String url, String body, Map params) {
        super(method, url, body);
        this.manager = manager;
        this.params = params;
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
        // Code 0 is posted for any response, even one whose result.code is not a success, so
        // subscribers must read event.result to know what the server decided.
        AddCollectEvent event = new AddCollectEvent(0);
        event.result = result;
        BusHelper.postEvent(event);
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        BusHelper.postEvent(new AddCollectEvent(1));
    }
}
