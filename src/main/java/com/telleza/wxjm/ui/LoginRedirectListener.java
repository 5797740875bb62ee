/*
 * Login callback used when the shop page asks for the user while nobody is signed in. After login
 * it pushes the user's data into the page and re-requests it. Dismissing the login does nothing.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.util.Log;

import com.telleza.wxjm.ui.view.LoginCallback;
import com.telleza.wxjm.log.AppConfig;

class LoginRedirectListener implements LoginCallback {
    final ShopWebViewClient client;

    LoginRedirectListener(ShopWebViewClient shopWebViewClient) {
        this.client = shopWebViewClient;
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onLoggedIn(Context context) {
        // Calls the page's revelationid script with id, phone, nickname and client id. Each value
        // goes through jsEscape before it is put inside single quotes.
        client.activity.webView.loadUrl("javascript:revelationid('" + NewsPageWebViewClient.jsEscape(client.activity.sessionManager.getUser().id)
                + "','" + NewsPageWebViewClient.jsEscape(client.activity.sessionManager.getUser().phone) + "','" + NewsPageWebViewClient.jsEscape(client.activity.sessionManager.getUser().nickname) + "','" + NewsPageWebViewClient.jsEscape(AppConfig.getClientId()) + "')");
        Log.e("tag", "-----------------进入商品详情页面》》》");
        // Then re-requests the URL the web view is currently showing.
        client.activity.requestUrl(client.activity.webView.getUrl());
    }
}
