/*
 * Stand-in for the cn.rentevik.platform Weibo share manager (the Weibo SDK cannot run here):
 * hands the share to the Weibo app through PlatformShare.
 */
package cn.rentevik.platform;

import android.app.Activity;
import android.content.Context;

public class WeiboManager {
    private static WeiboManager instance;

    private WeiboManager() {
    }

    public static synchronized WeiboManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeiboManager();
        }
        return instance;
    }

    public void sendMessage(Activity activity, ShareModel model) {
        String text = model.getText() != null ? model.getText() : model.getDescription();
        PlatformShare.send(activity, PlatformShare.WEIBO_PACKAGE, model.getTitle(), text,
                model.getShareUrl());
    }
}
