/*
 * Stand-in for the cn.rentevik.platform sign-in and share SDK (not served; Weibo, WeChat and QQ
 * cannot be reached here): keeps the app's keys for each platform. A platform counts as set up
 * once its key is given; sign-in on a platform without one fails.
 */
package cn.rentevik.platform;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    static final String WEIBO = "weibo";
    static final String WECHAT = "wechat";
    static final String QQ = "qq";

    private static PlatformConfig instance;
    private final Map<String, String> appKeys = new HashMap<>();
    private final Map<String, String> secrets = new HashMap<>();

    public static synchronized PlatformConfig getInstance() {
        if (instance == null) {
            instance = new PlatformConfig();
        }
        return instance;
    }

    public PlatformConfig initWeibo(String appKey, String appSecret, String redirectUrl, String scope) {
        return put(WEIBO, appKey, appSecret);
    }

    public PlatformConfig initWechat(String appId, String appSecret, String scope, String redirectUrl) {
        return put(WECHAT, appId, appSecret);
    }

    public PlatformConfig initQQ(String appId, String appKey) {
        return put(QQ, appId, appKey);
    }

    private synchronized PlatformConfig put(String platform, String key, String secret) {
        appKeys.put(platform, key);
        secrets.put(platform, secret);
        return this;
    }

    synchronized String appKey(String platform) {
        return appKeys.get(platform);
    }
}
