/*
 * Fetches VideosDetail for VideoPageActivity and, on success, stores it on the activity before
 * driving playback, the bottom bar and the adapter. Params are sent both as form fields and, via
 * ApiParams.buildRequestParams, as headers.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.detail.VideosDetail;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

class VideoDetailRequest extends HttpGsonRequest<VideosDetail> {

    final VideoPageActivity activity;
    final Map params;

    VideoDetailRequest(VideoPageActivity activity, int method, String url, String body, Map params) {
        super(method, url, body);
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

    /**
     * showEmptyState runs for every reply, and non-SUCCESS codes get no further handling.
     * videoDetail is assigned first, so VideoScoreCallback later finds its score set.
     */
    @Override
    protected void onResponse(HttpResult<VideosDetail> result) {
        activity.showEmptyState();
        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
            activity.videoDetail = result.data;
            activity.playVideo();
            activity.updateBottomBar();
            activity.adapter.setDetail(result.data);
            activity.adapter.setLoadState(2);
        }
    }

    /**
     * The error is logged as text and the screen switches to the network error state.
     */
    @Override
    protected void onErrorResponse(Exception e) {
        Logger.logError(String.valueOf(e));
        activity.showNetworkErrorState();
    }
}
