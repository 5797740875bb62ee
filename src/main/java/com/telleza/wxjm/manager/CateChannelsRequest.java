/*
 * Fetches category channel data parsed from JSON, caches it on the ChannelManager and hands it to
 * an optional callback.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.CateChannels;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

class CateChannelsRequest extends HttpGsonRequest<CateChannels> {
    final ChannelManager manager;
    final Map params;
    final CateChannelsCallback callback;
    CateChannelsRequest(ChannelManager manager, int method, String url, String body, Map params,CateChannelsCallback callback) {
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
    protected void onResponse(HttpResult<CateChannels> result) {
        // Only a SUCCESS code updates the cache; cateChannels is set before the callback runs, so
        // the callback can also read it from the manager. Other codes keep the old value and skip
        // the callback.
        if(result.code == ResultCode.SUCCESS.getCode()) {
            manager.cateChannels = result.data;
            if(callback != null){
                callback.onCateChannels(result.data);
            }
        }
    }

    /**
     * Errors are dropped: the cache keeps its previous value, null if no fetch has succeeded, and
     * the callback is not told.
     */
    @Override
    protected void onErrorResponse(Exception exception) {

    }
}
