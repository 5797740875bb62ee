/*
 * Bridges the platform login listener to LoginDialog by wrapping each status report in a
 * LoginFinishRunnable.
 */
package com.telleza.wxjm.ui.view;

import cn.rentevik.platform.login.ILoginListener;

/**
 * 登陆回调
 */
class LoginListenerAdapter implements ILoginListener {

    final LoginDialog dialog;

    LoginListenerAdapter(LoginDialog loginDialog) {
        dialog = loginDialog;
    }

    @Override
    public void loginStatus(final int status, final Object data) {

        /**
         * 登陆处理在主线程中进行
         */
        dialog.mActivity.runOnUiThread(new LoginFinishRunnable(this, status, data));
    }


}
