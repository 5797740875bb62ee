package com.telleza.wxjm.data.config;

/**
 * The app's keys with its own server (ART, ART2) and with the sign-in platforms. They are
 * settings of this build, sent as the APPKEY header and handed to the platform SDKs.
 */
public enum OAuthPlatform {
    ART("wxjm-android", "wxjm-android-secret", "", ""),
    ART2("wxjm-android2", "wxjm-android2-secret", "", ""),
    WECHAT("wxjm-wechat", "wxjm-wechat-secret", "snsapi_userinfo", "http://127.0.0.1/"),
    WEIBO("wxjm-weibo", "wxjm-weibo-secret", "all", "http://127.0.0.1/"),
    QQ("wxjm-qq", "wxjm-qq-secret", "get_user_info", "");

    public final String clientId;
    public final String clientSecret;
    public final String scope;
    public final String redirectUrl;

    OAuthPlatform(String clientId, String clientSecret, String scope, String redirectUrl) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.scope = scope;
        this.redirectUrl = redirectUrl;
    }
}
