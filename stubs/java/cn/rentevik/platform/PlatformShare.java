/*
 * Stand-in for the cn.rentevik.platform share SDK (the platform SDKs cannot run here): hands a
 * share to the platform's app as a plain Android text share (ACTION_SEND limited to that app's
 * package). The managers check first that the app is installed.
 */
package cn.rentevik.platform;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

final class PlatformShare {
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    static final String WEIBO_PACKAGE = "com.sina.weibo";
    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private PlatformShare() {
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Sends the share; true when the platform app took it. */
    static boolean send(Context context, String packageName, String title, String text, String url) {
        StringBuilder body = new StringBuilder();
        if (text != null && !text.isEmpty()) {
            body.append(text);
        }
        if (url != null && !url.isEmpty()) {
            body.append(body.length() > 0 ? "\n" : "").append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            Log.i("PlatformShare", "shared to " + packageName + ": " + title);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("PlatformShare", "no app takes the share: " + packageName);
            return false;
        }
    }
}
