/*
 * After a login, passes the signed-in user's id, phone, nickname and client info to the web page's
 * script, then reloads page info for the current URL.
 */
package com.telleza.wxjm.ui;

import android.content.Context;

import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.ui.view.LoginCallback;

import org.json.JSONObject;

class WebLoginCallback implements LoginCallback {
    final CusWebViewClient clientHolder;

    WebLoginCallback(CusWebViewClient client) {
        this.clientHolder = client;
    }

    /**
     * JSONObject.quote adds double quotes and escapes, so any value becomes a valid JavaScript
     * string literal; null turns into the text "null".
     */
    private static String jsString(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }

    @Override
    public void onLoggedIn(Context context) {
        clientHolder.activity.webView.loadUrl("javascript:revelationid(" + jsString(clientHolder.activity.userManager.getUser().id) + "," + jsString(clientHolder.activity.userManager.getUser().phone) + "," + jsString(clientHolder.activity.userManager.getUser().nickname) + "," + jsString(AppConfig.getClientInfo()) + ")");
        // Runs after the script call is queued, using the WebView's current URL.
        clientHolder.activity.loadPageInfo(clientHolder.activity.webView.getUrl());
    }

    @Override
    public void onDismissed() {

    }
}
