/*
 * Keeps the signed-in session. LoginInfo is cached in memory and stored as JSON under "login_info"
 * in the private "user_prefs" preferences, and a separate profile lives under "user_info".
 * Constant's static user fields are kept in step after each load, login or clear. login and logout
 * broadcast an action locally, and logout also wipes all WebView cookies. The cache fills lazily,
 * so isLoggedIn reports false until getLoginInfo, getUser or refreshLoginInfo has read the
 * preferences.
 */
package com.telleza.wxjm.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.telleza.wxjm.data.model.LoginInfo;
import com.telleza.wxjm.data.model.User;
import com.telleza.wxjm.log.JsonUtils;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.ui.view.LoginCallback;

public class LoginManager {
    private static LoginManager instance;
    public LoginCallback view;

    private LoginInfo loginInfo;
    private SharedPreferences prefs;

    private LoginManager(Context context) {
        prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first calls cannot build two instances. The application context is kept
     * so the singleton does not hold on to the caller's context.
     */
    public static synchronized LoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManager(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Rereads preferences even when a value is already cached. If nothing is stored, the cached
     * value is left as it was.
     */
    public void refreshLoginInfo() {
        loadLoginInfo();
    }

    /**
     * 用户登录
     */
    public void login(LoginInfo info){
        // A null info is ignored: nothing is saved and nothing is broadcast. Otherwise the cache
        // is set first, so syncLegacyUser sees the new user before the LOGIN broadcast goes out.
        if (info != null) {
            loginInfo = info;
            saveLoginInfo(loginInfo);
            syncLegacyUser();
            //发送登录成功的广播
            Intent intent = new Intent();
            intent.setAction("com.fuling.news.LoginManager.LOGIN");
            LocalBroadcastHelper.sendBroadcast2(intent);
        }
    }


    /**
     *  退出登录
     */
    public void logout() {
        // Acts only when the in-memory cache holds a user, so it does nothing before the cache has
        // been loaded. Clearing wipes every key in user_prefs, including the stored profile.
        if (isLoggedIn()) {
            clearLoginInfo();
            clearCookies();
            //发送退出登录的广播
            Intent intent = new Intent();
            intent.setAction("com.fuling.news.LoginManager.LOGOUT");
            LocalBroadcastHelper.sendBroadcast2(intent);
        }
    }

    /**
     * 获取登陆信息
     */
    public LoginInfo getLoginInfo() {
        // Loads on first access only. Later calls return the cached object, even if preferences
        // changed, until refreshLoginInfo is called.
        if (loginInfo == null) {
            loadLoginInfo();
        }
        return loginInfo;
    }

    public boolean isLoggedIn() {

        // Reads only the cache and never loads, so a stored login is not seen here until a loading
        // getter has run.
        return loginInfo != null && loginInfo.user != null;
    }

    public User getUser() {
        if (loginInfo == null) {
            loadLoginInfo();
        }
        return loginInfo != null ? loginInfo.user : null;
    }


    /**
     * Any exception, from JSON parsing or from syncLegacyUser, is logged and swallowed. The cache
     * keeps whatever had been assigned before the failure.
     */
    private void loadLoginInfo() {
        try {
            String loginInfoStr = prefs.getString("login_info", "");
            if (!TextUtils.isEmpty(loginInfoStr)) {
                loginInfo = JsonUtils.fromJson(loginInfoStr, LoginInfo.class);
            }
            syncLegacyUser();
        } catch (Exception e) {
            Logger.logError(this, e);
        }
    }



    /**
     * Null is ignored. apply writes asynchronously, so this returns before the value reaches disk,
     * and the in-memory cache is not changed.
     */
    public void saveLoginInfo(LoginInfo loginInfo) {
        if (loginInfo != null) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("login_info", JsonUtils.toJson(loginInfo));
            edit.apply();
        }
    }

    /**
     * 同步登录态到cookies
     */
    public void syncSessionCookie (String siteUrl) {
        // Needs a cached login with a non-empty session id; otherwise nothing changes. Existing
        // session cookies are removed before PHPSESSID is set for siteUrl. The store is then
        // persisted with flush on API 21 and up, and with CookieSyncManager below that.
        if (isLoggedIn()) {
            String sessionId = loginInfo.user.sessionid;
            if (!TextUtils.isEmpty(sessionId)) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();
                cookieManager.setCookie(siteUrl, "PHPSESSID=" + sessionId);
                if (Build.VERSION.SDK_INT >= 21) {
                    cookieManager.flush();
                } else {
                    CookieSyncManager.getInstance().sync();
                }
            }
        }
    }

    private void clearLoginInfo() {
        SharedPreferences.Editor edit = prefs.edit();
        // clear removes every key in this preferences file, not only login_info. The cache is then
        // nulled and Constant reset, so nothing still reports the old user.
        edit.clear();
        edit.apply();
        loginInfo = null;
        syncLegacyUser();
    }

    /** The screens from the app's other versions read the user from util.Constant. */
    private void syncLegacyUser() {
        // user.id must be a decimal integer string, because parseInt throws otherwise. When logged
        // out, the id falls back to 0 and the name to an empty string.
        Constant.userId = isLoggedIn() ? Integer.parseInt(loginInfo.user.id) : 0;
        Constant.userName = isLoggedIn() ? loginInfo.user.nickname : "";
    }

    /**
     * 清空cookie
     */
    private void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // removeAllCookies takes an optional completion callback, passed as null here. Older
        // releases use the synchronous removeAllCookie instead.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
    }

    /**
     * 保存个人信息
     */
    public void saveUserInfo(com.telleza.wxjm.data.model.personal.User user) {
        // Stored apart from login_info and never cached, so getUserInfo rereads it each time. A
        // null user is ignored.
        if (user != null) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("user_info", JsonUtils.toJson(user));
            edit.apply();
        }
    }


    /**
     * 获取个人信息
     */
    public com.telleza.wxjm.data.model.personal.User getUserInfo() {
        // Returns null when nothing is stored under user_info.
        com.telleza.wxjm.data.model.personal.User user = null;
        String userInfo = prefs.getString("user_info", "");
        if (!TextUtils.isEmpty(userInfo)) {
            user = JsonUtils.fromJson(userInfo, com.telleza.wxjm.data.model.personal.User.class);
        }
        return user;
    }
}
