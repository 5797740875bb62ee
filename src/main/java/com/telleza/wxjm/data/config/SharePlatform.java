package com.telleza.wxjm.data.config;

/**
 * Where content can be shared.
 */
public enum SharePlatform {
    WECHAT,
    WECHAT_TIMELINE,
    WEIBO,
    QQ,
    QZONE,
    OTHER
}
