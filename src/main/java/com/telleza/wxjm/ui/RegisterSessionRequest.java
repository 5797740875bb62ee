package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.SessionId;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * Handles the response to a confirmation-code request on the registration screen. A success stores
 * the returned SessionId on the activity and starts the resend countdown; any other code or a
 * failure shows a toast. Every path hides the loading indicator and re-enables the send button.
 * RegisterSubmitClickListener later checks the saved session.
 */
class RegisterSessionRequest extends HttpGsonRequest<SessionId> {

    final RegisterActivity activity;
    final Map params;

    RegisterSessionRequest(RegisterActivity activity, int method, String url, String requestBody, Map requestParams) {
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
            // The raw HttpResult is used here, so data is cast to SessionId; a payload of another
            // type would throw ClassCastException.
            activity.session = (SessionId) response.data;
            if (activity.handler != null) {
                // The countdown's first tick comes 100 ms later and disables the button again,
                // overriding the re-enable below.
                activity.handler.postDelayed(activity.countdownTask, 100);
            }
            activity.showToast(R.string.code_succcess);
        } else {
            activity.showToast(response.message);
        }

        // Runs on both branches, so a rejected request leaves the button usable for another try.
        activity.mSendConfirmTxt.setEnabled(true);

    }

    @Override
    protected void onErrorResponse(Exception result) {
        // Matches the response path: the loader is hidden and the button enabled before the toast.
        activity.dismissLoading();
        activity.mSendConfirmTxt.setEnabled(true);
        activity.showToast(R.string.err_network);

    }
}
