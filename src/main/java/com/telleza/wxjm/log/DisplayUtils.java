/*
 * Reads the status bar height from the platform's own dimension resource and the screen width from
 * the display metrics.
 */
package com.telleza.wxjm.log;

import android.content.Context;

/**
 * Sizes of the screen and of the status bar.
 */
public class DisplayUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the platform has no such resource, and the height is then reported as
        // 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
