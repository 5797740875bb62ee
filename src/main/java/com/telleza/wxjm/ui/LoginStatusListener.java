/*
 * Receives the platform login status and replays the code and data on the UI thread through
 * LoginDispatchTask, because the activity's views may only be touched there.
 */
package com.telleza.wxjm.ui;

import cn.rentevik.platform.login.ILoginListener;

/**
 * @category 登录结果监听
 */

class LoginStatusListener implements ILoginListener {
    final LoginActivity activity;

    LoginStatusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loginStatus(int code, Object data) {
        activity.runOnUiThread(new LoginDispatchTask(this, code, data));
    }
}
