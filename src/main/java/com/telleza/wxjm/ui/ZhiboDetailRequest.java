/*
 * A successful reply is stored on the activity, and then the bottom bar and the rest of the screen
 * are updated. showEmptyState runs for every reply, whatever its code, while a transport error
 * shows a toast and the network error state instead.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.detail.ZhiboDetail;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * Fetches the live detail for ZhiboActivity. The same params map is sent as the body and used to
 * build the logged headers.
 */
class ZhiboDetailRequest extends HttpGsonRequest<ZhiboDetail> {

    final ZhiboActivity activity;
    final Map params;

    ZhiboDetailRequest(ZhiboActivity activity, int method, String url, String body, Map params) {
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

    @Override
    protected void onResponse(HttpResult<ZhiboDetail> result) {
        // This runs before the code check, so a non-success reply also calls showEmptyState but
        // keeps the previous detail.
        activity.showEmptyState();
        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
            // detail is stored before updateBottomBar and applyDetail run, so both run after the
            // new value is set.
            activity.detail = result.data;
            // If the reply carries null data, this toString call throws NullPointerException.
            Logger.logError(activity.detail.toString());
            activity.updateBottomBar();
            activity.applyDetail();
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // The exception is logged with the label "cx" before the toast and the state change.
        Logger.logError("cx", e);
        activity.showToast(R.string.net_working_error);
        activity.showNetworkErrorState();
    }
}
