/*
 * One-shot relay of the activity result to the QQ login handler. After forwarding, it clears
 * LoginActivity's lifecycle listener so later results are not passed to QQ again.
 */
package com.telleza.wxjm.ui;

import android.content.Intent;

import cn.rentevik.platform.login.qq.QQLoginHandler;

import com.telleza.wxjm.ui.protocol.ILifecycleListener;

/**
 * @category QQLoginResultListener
 */

class QQLoginResultListener implements ILifecycleListener {
    final QQLoginHandler handler;

    final LoginActivity activity;

    QQLoginResultListener(LoginActivity activity, QQLoginHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handler.onActivityResult(requestCode, resultCode, data);
        activity.setLifecycleListener(null);
    }
}
