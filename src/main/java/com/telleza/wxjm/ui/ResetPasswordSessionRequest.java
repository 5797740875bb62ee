package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.SessionId;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * Handles the confirmation-code response on the password reset screen. A success shows a toast,
 * stores the returned SessionId on the activity and starts the resend countdown. Other codes show
 * the server's message, and failures show err_network. Every path hides the loader and re-enables
 * the send button.
 */
class ResetPasswordSessionRequest extends HttpGsonRequest<SessionId> {

    final ResetPasswordActivity activity;
    final Map params;

    ResetPasswordSessionRequest(ResetPasswordActivity activity, int method, String url, String requestBody, Map requestParams) {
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
        activity.dismissLoading();
        ResultCode code = ResultCode.fromCode(activity, response.code);
        if (code == ResultCode.SUCCESS) {
            activity.showToast(R.string.code_succcess);
            // data is cast from the raw HttpResult; a payload that is not a SessionId would throw
            // ClassCastException.
            activity.session = (SessionId) response.data;
            if (activity.taskQueue != null) {
                // The countdown's first tick, 100 ms later, disables the button again, overriding
                // the re-enable that follows.
                activity.taskQueue.postDelayed(activity.countdownTask, 100);
            }
        } else {
            activity.showToast(response.message);
        }
        // Runs on both branches, so after a rejected request the user can ask for a code again.
        activity.mSendConfirmTxt.setEnabled(true);


    }

    @Override
    protected void onErrorResponse(Exception result) {
        activity.dismissLoading();
        activity.mSendConfirmTxt.setEnabled(true);
        activity.showToast(R.string.err_network);
    }
}
