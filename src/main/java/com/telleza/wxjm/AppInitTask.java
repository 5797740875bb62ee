/*
 * Runs deferred start-up work on the main thread once MyApplication.init has posted it. The work
 * covers storage set-up, a login refresh, OAuth client registration for Weibo, WeChat and QQ, a
 * location request and Umeng analytics settings.
 */
package com.telleza.wxjm;

import cn.rentevik.platform.PlatformConfig;

import com.telleza.wxjm.data.config.OAuthPlatform;
import com.telleza.wxjm.log.StorageUtil;
import com.telleza.wxjm.manager.LocationManager;
import com.telleza.wxjm.manager.LoginManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 应用初始
 */
class AppInitTask implements Runnable {
    final MyApplication app;

    AppInitTask(MyApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        StorageUtil.init();
        LoginManager.getInstance(MyApplication.gContext).refreshLoginInfo();
        // Chained calls register each platform's credentials from OAuthPlatform; Weibo is passed
        // an empty string as its last argument.
        PlatformConfig.getInstance()
                .initWeibo(OAuthPlatform.WEIBO.clientId, OAuthPlatform.WEIBO.clientSecret, OAuthPlatform.WEIBO.redirectUrl, "")
                .initWechat(OAuthPlatform.WECHAT.clientId, OAuthPlatform.WECHAT.clientSecret, OAuthPlatform.WECHAT.scope, OAuthPlatform.WECHAT.redirectUrl)
                .initQQ(OAuthPlatform.QQ.clientId, OAuthPlatform.QQ.clientSecret);
        LocationManager.getInstance().locate();
        // CrashHandler was already set as the default handler in MyApplication.init before this
        // task was posted.
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.setScenarioType(MyApplication.gContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setDebugMode(false);
    }
}
