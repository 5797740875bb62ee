/*
 * Loads a url into the strategy page WebView, sending extra HTTP headers from the activity's
 * shared params map. The device id is always added. When the user is logged in, the session id,
 * user id, phone and nickname are added as well. These entries stay in the map after the load, so
 * later loads send them again.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.LoginManager;

class StrategyPageLoadTask
    implements Runnable
{
    final StrategyPageActivity activity;
    final String url;

    StrategyPageLoadTask(StrategyPageActivity strategypageactivity, String s)
    {
        activity = strategypageactivity;
        url = s;
    }

    public void run()
    {

        activity.params.put("devID","" + AppConfig.getDeviceId());
        LoginManager loginManager = LoginManager.getInstance(activity);
        if(loginManager.isLoggedIn()){
            activity.params.put("sessionid",loginManager.getUser().sessionid);
            activity.params.put("uid",loginManager.getUser().id);
            activity.params.put("telephone","" + loginManager.getUser().phone);
            activity.params.put("nickname","" + loginManager.getUser().nickname);
            Logger.logError("phoneNum","" + loginManager.getUser().phone);

        }
        // The params map is passed to WebView.loadUrl as additional request headers.
        activity.webView.loadUrl(url,activity.params);
    }
}
