package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.User;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * Handles the result of submitting the password form. Both paths first re-enable the submit button
 * and hide the loader. The activity's title then picks the wording: a title equal to the register
 * string gets registration messages, any other title gets edit messages. A success closes the
 * activity; another code shows the server's message.
 */
class ResetPasswordUserRequest extends HttpGsonRequest<User> {

    final ResetPasswordActivity activity;
    final Map params;

    ResetPasswordUserRequest(ResetPasswordActivity activity, int method, String url, String requestBody, Map requestParams) {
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
        activity.mRegisterTxt.setEnabled(true);
        activity.dismissLoading();
        ResultCode code = ResultCode.fromCode(activity, response.code);

        if (code == ResultCode.SUCCESS) {
            // The title is compared by content with R.string.register. Only an exact match shows
            // register_success; any other title shows edit_success.
            if (activity.title.contentEquals(activity.getString(R.string.register))) {
                activity.showToast(R.string.register_success);
            } else {
                activity.showToast(R.string.edit_success);
            }
            // The activity closes only on success, so a rejected submit keeps the form open with
            // its values.
            activity.finish();
        } else {
            activity.showToast(response.message);
        }

    }

    @Override
    protected void onErrorResponse(Exception result) {
        activity.mRegisterTxt.setEnabled(true);
        activity.dismissLoading();

        // The same title test picks the failure toast: err_register1 for the register title,
        // err_edit2 for any other.
        if (activity.title.contentEquals(activity.getString(R.string.register))) {
            activity.showToast(R.string.err_register1);
        } else {
            activity.showToast(R.string.err_edit2);
        }
    }
}
