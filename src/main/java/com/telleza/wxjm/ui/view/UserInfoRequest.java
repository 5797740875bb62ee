/*
 * Fetches the user profile after a third-party authorization and completes login for LoginDialog.
 * One params map is the body and, signed by ApiParams.buildSignedParams, the headers. Only a
 * SUCCESS code with a User payload logs in. Then the dialog closes, LoginManager receives a
 * LoginInfo that pairs the user with a new AuthResult filled from the auth result, and the
 * dialog's success hook runs. Every other outcome shows the failure toast and calls the failure
 * hook.
 */
package com.telleza.wxjm.ui.view;

import cn.rentevik.platform.login.AuthResult;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.LoginInfo;
import com.telleza.wxjm.data.model.User;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

class UserInfoRequest extends HttpGsonRequest<User> {

    final LoginDialog dialog;
    final Map params;
    final AuthResult authResult;

    UserInfoRequest(LoginDialog loginDialog, int method, String url, String tag, Map requestParams, AuthResult auth) {
        super(method, url, tag);
        dialog = loginDialog;
        params = requestParams;
        authResult = auth;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ApiParams.buildSignedParams(params, false);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult httpResult) {
        ResultCode resultCode = ResultCode.fromCode(dialog.mActivity, httpResult.code);
        // Both checks must pass: a success code whose data is missing or not a User counts as
        // failure.
        if (resultCode == ResultCode.SUCCESS && httpResult.data instanceof User) {
            dialog.dismiss();
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.user = (User) httpResult.data;
            loginInfo.auth = new AuthResult();
            loginInfo.auth.copy(authResult);
            LoginManager.getInstance(dialog.mActivity).login(loginInfo);
            dialog.mActivity.showToast(R.string.login_success);
            dialog.onSuccess();
        } else {
            dialog.mActivity.showToast(R.string.login_fail);
            dialog.onFailed();
        }
    }

    /**
     * Transport errors take the same failure path as a rejected response.
     */
    @Override
    protected void onErrorResponse(Exception ex) {
        dialog.mActivity.showToast(R.string.login_fail);
        dialog.onFailed();
    }
}
