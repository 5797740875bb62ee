/*
 * Account login request for LoginActivity. Both callbacks first re-enable the login button and
 * dismiss loading. Success needs a SUCCESS code and a User payload; the user is then saved through
 * accountManager as a non-third-party login with an empty AuthResult, and the activity finishes
 * with its callback. Every failure path ends in onLoginCleanup.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;

import cn.rentevik.platform.login.AuthResult;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.LoginInfo;
import com.telleza.wxjm.data.model.User;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * @category 普通登录Request
 */

class LoginRequest extends HttpGsonRequest<User> {

    final LoginActivity activity;

    final Map params;

    LoginRequest(LoginActivity activity, int method, String url, String url1, Map params) {
        super(method, url, url1);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ApiParams.buildRequestParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult response) {
        activity.mLoginTxt.setEnabled(true);
        activity.dismissLoading();
        // The instanceof check also rejects a success code with null or wrongly typed data, which
        // then takes the failure path.
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS && response.data instanceof User) {
            // 保存登录信息
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.user = ((User) response.data);
            // isThird false marks an account login. ThirdPartyLoginRequest sets it to true and
            // also saves the platform's authorization.
            loginInfo.user.isThird = false;
            loginInfo.auth = new AuthResult();
            activity.accountManager.login(loginInfo);
            activity.showToast(R.string.login_success);
            // 跳转
            activity.finishWithCallback();
        } else {
            // The server's message takes priority over the generic login-failure string.
            if (!TextUtils.isEmpty(response.message)) {
                activity.showToast(response.message);
            } else {
                activity.showToast(R.string.login_failure);
            }
            activity.onLoginCleanup();
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        activity.mLoginTxt.setEnabled(true);
        activity.dismissLoading();
        activity.showToast(R.string.login_failure);
        activity.onLoginCleanup();
    }
}
