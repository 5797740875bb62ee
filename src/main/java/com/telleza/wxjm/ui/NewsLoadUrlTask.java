/*
 * Runnable that loads a URL into NewsPageActivity's WebView, passing the activity's extraParams as
 * extra HTTP headers.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.LoginManager;

/**
 * 在WebView中加载URL，并附带设备与登录用户信息的任务。
 */
class NewsLoadUrlTask implements Runnable {
    final NewsPageActivity owner;
    final String url;

    NewsLoadUrlTask(NewsPageActivity outer, String targetUrl) {
        this.owner = outer;
        this.url = targetUrl;
    }

    @Override
    public void run() {
        // The device ID is always added. Session ID, uid, phone and nickname are added only for a
        // logged-in user. Phone and nickname go through string concatenation, so a null value
        // becomes the text "null".
        owner.extraParams.put("devID", "" + AppConfig.getDeviceId());
        LoginManager jsManager = LoginManager.getInstance(owner);
        if (jsManager.isLoggedIn()) {
            owner.extraParams.put("sessionid", jsManager.getUser().sessionid);
            owner.extraParams.put("uid", jsManager.getUser().id);
            owner.extraParams.put("telephone", "" + jsManager.getUser().phone);
            owner.extraParams.put("nickname", "" + jsManager.getUser().nickname);
            Logger.logError("phoneNum", "" + jsManager.getUser().phone);
        }
        owner.webView.loadUrl(url, owner.extraParams);
    }
}
