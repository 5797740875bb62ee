/*
 * Loads a live program's details for LiveDetailActivity, signing params into logged headers and
 * sending them as the body. A success code stores the result in activity.liveDetail and starts
 * playback with playVideo. LiveTitleRunnable later reads that stored detail.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.live.LiveDetail;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * @category LiveDetailRequest
 */

class LiveVideoDetailRequest extends HttpGsonRequest<LiveDetail> {
    final LiveDetailActivity activity;

    final Map params;

    LiveVideoDetailRequest(LiveDetailActivity activity, int method, String url, String url1, Map params) {
        super(method, url, url1);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult response) {
        // This runs for every response, before the code is checked, so a non-success code leaves
        // only this state.
        activity.showEmptyState();
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
            // HttpResult is used raw here, so data has to be cast to LiveDetail.
            activity.liveDetail = (LiveDetail) response.data;
            activity.playVideo();
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        Logger.logError("cx", error);
        // On a network failure the user sees a toast and then the network error state.
        activity.showToast(R.string.network_error);
        activity.showNetworkErrorState();
    }
}
