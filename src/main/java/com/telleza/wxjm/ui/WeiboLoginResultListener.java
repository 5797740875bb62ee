/*
 * One-shot relay of the activity result to the Weibo login handler. Like QQLoginResultListener, it
 * clears LoginActivity's lifecycle listener right after forwarding, so only one result goes to
 * Weibo.
 */
package com.telleza.wxjm.ui;

import android.content.Intent;

import cn.rentevik.platform.login.weibo.WeiboLoginHandler;

import com.telleza.wxjm.ui.protocol.ILifecycleListener;

/**
 * @category WeiboLoginResultListener
 */

class WeiboLoginResultListener implements ILifecycleListener {
    final WeiboLoginHandler handler;

    final LoginActivity activity;


    WeiboLoginResultListener(LoginActivity activity, WeiboLoginHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handler.onActivityResult(requestCode, resultCode, data);
        activity.setLifecycleListener(null);
    }
}
