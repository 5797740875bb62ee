/*
 * After login, passes the user's id, phone and nickname plus the device id to the page's
 * revelationid JavaScript function, then requests the web view's current URL again.
 */
package com.telleza.wxjm.ui;

import android.content.Context;

import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.ui.view.LoginCallback;

class StrategyRevelationLoginCallback implements LoginCallback {

    private final StrategyWebViewClient owner;

    StrategyRevelationLoginCallback(StrategyWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onLoggedIn(Context context) {
        // Each value is wrapped in single quotes, and only the nickname goes through escapeJs
        // first.
        owner.activity.webView.loadUrl("javascript:revelationid('" + owner.activity.webManager.getUser().id + "','" + owner.activity.webManager.getUser().phone + "','" + StrategyWebViewClient.escapeJs(owner.activity.webManager.getUser().nickname) + "','" +
                AppConfig.getDeviceId() + "')");
        owner.activity.requestPage(owner.activity.webView.getUrl());
    }

    @Override
    public void onDismissed() {
        // nothing need to do
    }
}
