/*
 * Stand-in for the cn.rentevik.platform QQ share manager (the QQ SDK cannot run here): checks that
 * QQ is installed and hands shares (to QQ or Qzone) to the QQ app through PlatformShare; image
 * addresses go along in the text.
 */
package cn.rentevik.platform;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class QQManager {
    private static QQManager instance;

    private QQManager() {
    }

    public static boolean isInstalled(Context context) {
        return PlatformShare.isInstalled(context, PlatformShare.QQ_PACKAGE);
    }

    public static synchronized QQManager getInstance(Context context) {
        if (instance == null) {
            instance = new QQManager();
        }
        return instance;
    }

    public void shareToQQWithImage(Activity activity, String imagePath) {
        PlatformShare.send(activity, PlatformShare.QQ_PACKAGE, "", imagePath, null);
    }

    public void shareToQQWithNetworkImage(Activity activity, String title, String summary,
            String targetUrl, String imageUrl) {
        PlatformShare.send(activity, PlatformShare.QQ_PACKAGE, title, summary, targetUrl);
    }

    public void shareToQzoneWithNetWorkImages(Activity activity, String title, String summary,
            String targetUrl, ArrayList<String> imageUrls) {
        PlatformShare.send(activity, PlatformShare.QQ_PACKAGE, title, summary, targetUrl);
    }
}
