/*
 * Forwards the activity result from the QQ login screen to the QQ login handler, then unregisters
 * itself from the dialog's activity.
 */
package com.telleza.wxjm.ui.view;

import android.content.Intent;

import cn.rentevik.platform.login.qq.QQLoginHandler;

import com.telleza.wxjm.ui.protocol.ILifecycleListener;

class QqLoginResultListener implements ILifecycleListener {

    final LoginDialog dialog;
    final QQLoginHandler handler;

    QqLoginResultListener(LoginDialog loginDialog, QQLoginHandler loginHandler) {
        dialog = loginDialog;
        handler = loginHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handler.onActivityResult(requestCode, resultCode, data);
        // Clearing the listener after forwarding makes it one-shot, so each login attempt needs a
        // fresh registration.
        dialog.mActivity.setLifecycleListener(null);
    }
}
