/*
 * Static helpers that read device and app facts through MyApplication.gContext and keep them in
 * static fields, so each is looked up once per process. The device id is a digest of the IMEI
 * joined with the Android ID. getUserId falls back to that id's first 11 characters when no user
 * is logged in, and getSignature mixes a digest of a client secret with the logged-in user's id.
 * The rest wraps keyboard, package, market and intent calls, and many public methods only delegate
 * to another one here.
 */
package com.telleza.wxjm.log;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.telleza.wxjm.MyApplication;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.OAuthPlatform;
import com.telleza.wxjm.manager.LoginManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class AppConfig {
    private static Point screenSize;
    private static String versionName;
    private static String deviceId;
    private static String androidId;
    private static String imei;
    private static String signature;
    private static String signatureUserId;

    /**
     * Builds the id once: the IMEI comes first and the Android ID second, each skipped when empty,
     * and the joined text is digested with "MD5" through DateFormatter.digest.
     */
    public static String getDeviceId2() {
        if (TextUtils.isEmpty(deviceId)) {
            StringBuilder deviceInfo = new StringBuilder();
            final String imie = getImei();
            final String androidId = getAndroidId();
            if (!TextUtils.isEmpty(imie)) {
                deviceInfo.append(imie);
            }
            if (!TextUtils.isEmpty(androidId)) {
                deviceInfo.append(androidId);
            }

            deviceId = DateFormatter.digest(deviceInfo.toString(), "MD5");
        }

        return deviceId;
    }

    public static String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(MyApplication.gContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return androidId;
    }

    public static String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            try {
                Context context = MyApplication.gContext;
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (Throwable e) {
                Logger.logError("AppUtil", "Get application version name failed! error: " + e.getMessage());
                // The fallback is non-empty, so after one failure "1.0" stays cached and the
                // package manager is not asked again.
                versionName = "1.0";
            }
        }

        return versionName;
    }

    public static String getImei() {
        // A failed lookup stores an empty string, which this test treats as unset, so the IMEI is
        // fetched again on every call until one succeeds.
        if (TextUtils.isEmpty(imei)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) MyApplication.gContext.getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
            } catch (Throwable e) {
                imei = "";
                Logger.logError("AppUtil", "Get IMEI failed! error: " + e.getMessage());
            }
        }
        return imei;
    }

    public static Point getScreenSize(Context context) {
        // Measured once with the first caller's context and then shared. Later calls ignore their
        // context and get the same Point object, so a caller that changes it changes every later
        // result.
        if (screenSize == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            screenSize = new Point();
            Display display = windowManager.getDefaultDisplay();
            display.getSize(screenSize);
        }
        return screenSize;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageInfo throws when the package is absent, which leaves isInstalled false;
            // any other exception also reads as not installed.
            packageManager.getPackageInfo(packageName, 0);
            isInstalled = true;
        } catch (Exception e) {
        }
        return isInstalled;
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            // Posting hands the request to the view's message queue through ShowKeyboardTask
            // instead of running it inline.
            view.post(new ShowKeyboardTask(view));
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) MyApplication.gContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * When no installed app handles the market URI, startActivity throws and a short toast with
     * R.string.market_failed is shown instead.
     */
    public static void openMarket(Context context, String packageId) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.market_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public static String getUserId() {
        LoginManager loginManager = LoginManager.getInstance(MyApplication.gContext);
        String userId;
        if (loginManager.isLoggedIn()) {
            userId = loginManager.getUser().id;
        } else {
            String deviceId2 = getDeviceId2();
            // A logged-out user gets an id tied to the device: the first 11 characters of the
            // getDeviceId2 digest.
            userId = deviceId2.substring(0, 11);
        }
        return userId;
    }

    public static String getSignature() {
        String userId = LoginManager.getInstance(MyApplication.gContext).getUser().id;
        // The signature is cached with the user id it was built for and rebuilt only when that id
        // changes, for example after another user logs in.
        if (TextUtils.isEmpty(signature) || !TextUtils.equals(userId, signatureUserId)) {
            String digest = DateFormatter.digest(OAuthPlatform.ART2.clientSecret, "MD5");
            // Drops the first 8 characters of the secret's digest and appends the user id; that
            // text is digested again to give the signature.
            String digest2 = digest.substring(8, digest.length()) + userId;
            signature = DateFormatter.digest(digest2, "MD5");
            signatureUserId = userId;
        }
        return signature;
    }

    public static Boolean isPhoneNumber(String number) {
        Boolean flag;
        try {
            // Matches 11 characters: a three-character prefix from the alternatives below followed
            // by 8 digits. For example, 13812345678 matches, while a 10- or 12-digit number fails.
            Pattern regex = Pattern.compile("^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$");
            Matcher matcher = regex.matcher(number);
            flag = matcher.matches();
        } catch (PatternSyntaxException exception) {
            return false;
        }
        return flag;
    }

    /** The device id the app sends as devID: the same digest as getDeviceId2. */
    public static String getDeviceId() {
        return getDeviceId2();
    }

    public static String getDevId() {
        return getDeviceId2();
    }

    /** The app's key with its server, which its web pages are told too. */
    public static String getClientId() {
        return OAuthPlatform.ART.clientId;
    }

    public static String getClientInfo() {
        return getClientId();
    }

    /**
     * getConfig and getDisplaySize both return the same cached Point as getScreenSize.
     */
    public static Point getConfig(Context context) {
        return getScreenSize(context);
    }

    public static Point getDisplaySize(Context context) {
        return getScreenSize(context);
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    /**
     * Checks emptiness first, so a null or empty number returns false instead of reaching the
     * matcher.
     */
    public static boolean isValidPhone(String number) {
        return !TextUtils.isEmpty(number) && isPhoneNumber(number);
    }

    /** Settings key prefix of the posts this device has liked: the key is the prefix and the post id. */
    public static String getRecommendKeyPrefix() {
        return "recommend_";
    }

    public static String recommendKeyPrefix() {
        return getRecommendKeyPrefix();
    }

    public static String getLikeKeyPrefix() {
        return getRecommendKeyPrefix();
    }

    public static String getShareUrlPrefix() {
        return getRecommendKeyPrefix();
    }

    public static String getSharePrefix() {
        return getRecommendKeyPrefix();
    }

    public static String getShareBaseUrl() {
        return getRecommendKeyPrefix();
    }

    public static String getApiBase() {
        return getRecommendKeyPrefix();
    }

    /** Opens a card's own Android link (an intent URI), or the app's market page when none can. */
    public static void openCardDetail(Context context, String link) {
        try {
            // The parsed intent loses any explicit component and selector and gains the BROWSABLE
            // category, so it resolves only to activities that accept browsable intents. Read and
            // write URI grant flags carried by the link are removed.
            Intent intent = Intent.parseUri(link, 0);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            // NEW_TASK lets this start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.market_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
