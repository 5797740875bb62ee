/*
 * Passes the activity result from the Weibo authorization screen to the Weibo login handler, then
 * clears itself as the activity's lifecycle listener.
 */
package com.telleza.wxjm.ui.view;

import android.content.Intent;

import cn.rentevik.platform.login.weibo.WeiboLoginHandler;

import com.telleza.wxjm.ui.protocol.ILifecycleListener;

class WeiboLoginResultListener implements ILifecycleListener {

    final LoginDialog dialog;
    final WeiboLoginHandler handler;

    WeiboLoginResultListener(LoginDialog loginDialog, WeiboLoginHandler loginHandler) {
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
