package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

/**
 * Plain string request for the registration screen. Its headers are signed from the same parameter
 * map that is also sent as form parameters. Only a non-success result code has a visible effect:
 * the server's message is shown as a toast.
 */
class RegisterMessageRequest extends SimpleHttpRequest {

    final RegisterActivity activity;
    final Map params;

    RegisterMessageRequest(RegisterActivity activity, int method, String url, String requestBody, Map requestParams) {
        super(method, url, requestBody);
        this.activity = activity;
        this.params = requestParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are rebuilt from params on every getHeaders call.
        return ApiParams.buildSignedParams(this.params, false);

    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<String> response) {
        ResultCode code = ResultCode.fromCode(activity, response.code);
        // A success code makes no UI change here.
        if (code == ResultCode.SUCCESS) {
        } else {
            activity.showToast(response.message);
        }

    }

    /**
     * Network and parse failures give no toast and change no state.
     */
    @Override
    protected void onErrorResponse(Exception result) {
    }
}
