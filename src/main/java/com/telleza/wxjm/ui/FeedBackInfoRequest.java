/*
 * Loads the feedback screen's data and, on a success result code, hands the parsed FeedBackData to
 * the activity's showHint. Non-success codes and network errors are ignored, so the screen keeps
 * whatever it showed before.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

class FeedBackInfoRequest extends HttpGsonRequest<FeedBackData> {

    final FeedBackActivity activity;
    final Map params;

    FeedBackInfoRequest(FeedBackActivity activity, int method, String url, String body, Map params) {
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
    protected void onResponse(HttpResult<FeedBackData> result) {
        ResultCode code = ResultCode.fromCode(activity, result.code);
        if (code == ResultCode.SUCCESS) {
            activity.showHint(result.data);
        }
    }

    @Override
    protected void onErrorResponse(Exception e) { }
}
