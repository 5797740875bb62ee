/*
 * Fetches live-program detail for the FM detail screen; on a success code it stores the detail in
 * activity.detail and starts playback. Any other code leaves the previous detail in place and
 * starts nothing. A network error logs, shows a toast and switches to the network error state.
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

class LiveDetailRequest extends HttpGsonRequest<LiveDetail> {

    final FmDetailActivity activity;
    final Map params;

    LiveDetailRequest(FmDetailActivity activity, int method, String url, String body, Map params) {
        super(method, url, body);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are built from the same params map that getParams returns, and are logged before
        // use.
        Map<String,String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult result) {
        // The content state is set before the code check, so it is shown whether or not the result
        // succeeded.
        activity.showEmptyState();
        ResultCode code = ResultCode.fromCode(activity, result.code);
        if (code == ResultCode.SUCCESS) {
            // startPlayback is called after the field is set, so it can read the new detail.
            activity.detail = (LiveDetail) result.data;
            // start playback
            activity.startPlayback();
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        Logger.logError("cx", e);
        activity.showToast(R.string.label_network_error);
        activity.showNetworkErrorState();
    }
}
