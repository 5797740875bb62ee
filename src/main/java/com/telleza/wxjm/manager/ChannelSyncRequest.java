/*
 * Posts a channel update and only logs the reply or error under the ChannelDataManager1 tag;
 * nothing is stored or posted back.
 */
package com.telleza.wxjm.manager;

import android.util.Log;

import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.HttpStringRequest;

import java.util.Map;

class ChannelSyncRequest extends HttpStringRequest {
    final ChannelManager manager;
    final Map params;
    ChannelSyncRequest(ChannelManager manager, int method, String url, String body, Map params) {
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
        Log.i("ChannelDataManager1", result.data);
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        // String.valueOf turns a null exception message into "null", since Log.i rejects a null
        // message.
        Log.i("ChannelDataManager1", String.valueOf(exception.getMessage()));
    }
}
