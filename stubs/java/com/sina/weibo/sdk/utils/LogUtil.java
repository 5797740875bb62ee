/*
 * Stand-in for the Sina Weibo SDK's log helper (com.sina.weibo.sdk:core is not served): passes
 * the messages on to android.util.Log.
 */
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
