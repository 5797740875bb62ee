/*
 * Fills the shop page's shared headers map with the device id and, when a user is logged in, that
 * user's session fields, then loads the URL in the WebView with those headers.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.manager.LoginManager;

class LoadUrlRunnable implements Runnable {

    final ShopWebViewActivity webActivity;

    final String url;

    LoadUrlRunnable(ShopWebViewActivity webActivity, String url) {
        this.webActivity = webActivity;
        this.url = url;
    }

    @Override
    public void run() {
        // devID is always sent; joining with an empty string turns a null value into the text
        // null.
        webActivity.headers.put("devID", AppConfig.getDeviceId() + "");

        LoginManager loginManager = LoginManager.getInstance(webActivity);

        // User headers are added only for a logged-in user; phone and nickname go through the same
        // null-to-text conversion.
        if(loginManager.isLoggedIn()) {
            webActivity.headers.put("sessionid", loginManager.getUser().sessionid);
            webActivity.headers.put("uid", loginManager.getUser().id);
            webActivity.headers.put("telephone", loginManager.getUser().phone + "");
            webActivity.headers.put("nickname", loginManager.getUser().nickname + "");
        }

        webActivity.webView.loadUrl(url, webActivity.headers);
    }
}
