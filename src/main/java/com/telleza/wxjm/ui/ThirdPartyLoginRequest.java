/*
 * Server login after a third-party platform has authorized the user. Headers are signed with
 * ApiParams.buildSignedParams(params, false) instead of the buildRequestParams used by the account
 * login. A SUCCESS code with a User payload is saved as a third-party login together with the
 * platform's AuthResult, and then the activity finishes with its callback. Every other outcome
 * shows the generic failure toast and runs onLoginCleanup.
 */
package com.telleza.wxjm.ui;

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
 * @category 第三方登录Request
 */

class ThirdPartyLoginRequest extends HttpGsonRequest<User> {
    final Map params;

    /**
     * The platform authorization from the earlier login step; it is passed through copy into the
     * saved LoginInfo.
     */
    final AuthResult authResult;

    final LoginActivity activity;

    ThirdPartyLoginRequest(LoginActivity activity, int method, String url, String url1, Map params, AuthResult authResult) {
        super(method, url, url1);
        this.activity = activity;
        this.params = params;
        this.authResult = authResult;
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
    protected void onResponse(HttpResult response) {
        activity.dismissLoading();
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS && response.data instanceof User) {
            // 保存登录信息
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.user = ((User) response.data);
            loginInfo.user.isThird = true;
            loginInfo.auth = new AuthResult();
            // Unlike LoginRequest, the saved auth here carries the platform's authorization rather
            // than staying empty.
            loginInfo.auth.copy(authResult);
            activity.accountManager.login(loginInfo);
            activity.showToast(R.string.login_success);
            // 跳转
            activity.finishWithCallback();
        } else {
            // Server messages are not shown here; a failed login always shows the generic string.
            activity.showToast(R.string.login_failure);
            activity.onLoginCleanup();
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        activity.dismissLoading();
        activity.showToast(R.string.login_failure);
        activity.onLoginCleanup();
    }
}
