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
        client.activity.webView.loadUrl("javascript:revelationid('" + jsEscape(client.activity.sessionManager.getUser().id)
                + "','" + jsEscape(client.activity.sessionManager.getUser().phone) + "','" + jsEscape(client.activity.sessionManager.getUser().nickname) + "','" + jsEscape(AppConfig.getClientId()) + "')");
        Log.e("tag", "-----------------进入商品详情页面》》》");
        client.activity.requestUrl(client.activity.webView.getUrl());
    }

    static String jsEscape(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
