/*
 * Stand-in for the cn.rentevik.platform WeChat share manager (the WeChat SDK cannot run here):
 * checks that WeChat is installed, shrinks thumbnails, and hands shares to WeChat through
 * PlatformShare (friend chat and timeline both go to the WeChat app).
 */
package cn.rentevik.platform;

import android.content.Context;
import android.graphics.Bitmap;

public class WechatManager {
    private static final int THUMB_MAX_SIDE = 150;
    private static WechatManager instance;

    private final Context context;

    private WechatManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WechatManager getInstance(Context context) {
        if (instance == null) {
            instance = new WechatManager(context);
        }
        return instance;
    }

    public boolean isInstalled() {
        return PlatformShare.isInstalled(context, PlatformShare.WECHAT_PACKAGE);
    }

    /** Timeline sharing needs WeChat; this stand-in supports it whenever WeChat is installed. */
    public boolean isSupported() {
        return isInstalled();
    }

    /** Scales the bitmap down so that its longer side is at most 150 px. */
    public Bitmap zoomOut(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int longer = Math.max(w, h);
        if (longer <= THUMB_MAX_SIDE) {
            return bitmap;
        }
        float scale = THUMB_MAX_SIDE / (float) longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                Math.max(1, Math.round(h * scale)), true);
    }

    public void sendFriend(String title, String description, String url, Bitmap thumbnail) {
        PlatformShare.send(context, PlatformShare.WECHAT_PACKAGE, title, description, url);
    }

    public void sendTimeLine(String title, String description, String url, Bitmap thumbnail) {
        PlatformShare.send(context, PlatformShare.WECHAT_PACKAGE, title, description, url);
    }
}
