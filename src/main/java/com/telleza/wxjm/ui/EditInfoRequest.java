/*
 * Sends a profile request for the edit-info screen and reports only failures. A non-success result
 * code shows the server's message as a toast, while success and network errors have no visible
 * effect. The same params map supplies both the headers and the form parameters.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

class EditInfoRequest extends SimpleHttpRequest {

    final EditInfoActivity activity;
    final Map params;

    EditInfoRequest(EditInfoActivity activity, int method, String url, String body, Map params) {
        super(method, url, body);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are derived from the body parameters by ApiParams.
        return ApiParams.buildRequestParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        ResultCode code = ResultCode.fromCode(activity, result.code);
        // A success code does nothing here; other codes show the server message.
        if (code != ResultCode.SUCCESS) {
            activity.showToast(result.message);
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
    }
}
