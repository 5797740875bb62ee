package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.User;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * Handles the result of submitting the registration. Both paths first re-enable the register
 * button and hide the loading indicator. A success code shows a success toast and closes
 * RegisterActivity; any other code shows the server's message; a network failure shows
 * register_failed.
 */
class RegisterUserRequest extends HttpGsonRequest<User> {

    final RegisterActivity activity;
    final Map params;

    RegisterUserRequest(RegisterActivity activity, int method, String url, String requestBody, Map requestParams) {
        super(method, url, requestBody);
        this.activity = activity;
        this.params = requestParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ApiParams.buildSignedParams(this.params, false);

    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult response) {
        // Re-enabled first, so the user can retry whenever the activity stays open.
        activity.mRigisterTxt.setEnabled(true);
        activity.dismissLoading();
        ResultCode code = ResultCode.fromCode(activity, response.code);

        if (code == ResultCode.SUCCESS) {
            activity.showToast(R.string.register_succeed);
            // The activity closes only on success, so a rejected registration keeps the filled
            // form on screen.
            activity.finish();
        } else {
            activity.showToast(response.message);
        }

    }

    @Override
    protected void onErrorResponse(Exception result) {
        activity.mRigisterTxt.setEnabled(true);
        activity.dismissLoading();
        activity.showToast(R.string.register_failed);
    }
}
