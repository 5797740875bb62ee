/*
 * Loads the program list for the live screen and hands it to activity.channelAdapter. Params are
 * signed into logged headers and also sent as the body. Only a success code with a non-null,
 * non-empty list changes the adapter; any other response leaves the program data it already had.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.live.ProgramData;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * @category LiveProgramRequest
 */

class LiveVideoProgramListRequest extends HttpGsonRequest<List<ProgramData>> {
    final LiveDetailActivity activity;

    final Map params;

    LiveVideoProgramListRequest(LiveDetailActivity activity, int method, String url, String url1, Map params) {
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
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
            // Because HttpResult is raw, this is an unchecked cast; the element type matches the
            // class's generic parameter.
            List<ProgramData> data = (List<ProgramData>) response.data;
            if (data != null && !data.isEmpty()) {
                activity.channelAdapter.setProgramData(data);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // Errors only show a toast and leave the program list as it was.
        activity.showToast(R.string.network_error);
    }
}
