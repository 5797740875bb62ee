package com.telleza.wxjm.log;

/**
 * Ordinals 0, 1 and 2 match the codes above, so reordering the constants changes them.
 */
public enum NetworkType {
    // 0: 无网络;1: 手机网络;2: wifi网络.
    NOTHING, MOBILE, WIFI
}
