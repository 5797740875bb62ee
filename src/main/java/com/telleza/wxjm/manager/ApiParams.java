/*
 * Builds the signed request headers that the app's API calls send. buildSignedParams can first add
 * device and login fields into the caller's own map. It then signs that map with signParams and
 * returns a separate header map holding the app key, the signature, the version name and the
 * platform. The signature covers only the caller's map, not the header fields themselves.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.MyApplication;
import com.telleza.wxjm.data.config.OAuthPlatform;
import com.telleza.wxjm.data.model.User;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.DateFormatter;
import com.telleza.wxjm.log.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ApiParams {

    /**
     * Adds uid and sessionid only while logged in; the + "" turns a null value into the text null.
     */
    public static void putUserInfo(Map<String, String> params) {
        LoginManager loginManager = LoginManager.getInstance(MyApplication.gContext);
        if (loginManager.isLoggedIn()) {
            User user = loginManager.getUser();
            params.put("uid", user.id + "");
            params.put("sessionid", user.sessionid + "");
        }
    }

    public static void putDefaultParams(Map<String, String> params) {
        ApiParams.putDeviceInfo(params, true);
    }

    public static void putDeviceInfo(Map<String, String> params, boolean auth) {
        params.put("devID", AppConfig.getDeviceId());
        if (auth) {
            putUserInfo(params);
        }
    }

    public static Map<String, String> createBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("APPKEY", OAuthPlatform.ART.clientId);
        return params;
    }

    public static Map<String, String> buildRequestParams(Map<String, String> extraParams) {
        return buildSignedParams(extraParams, true);
    }

    public static Map<String, String> buildSignedParams(Map<String, String> extraParams, boolean auth) {
        // This writes into extraParams, so the caller's map must be non-null and afterwards holds
        // devID and, if logged in, uid and sessionid.
        if (auth) {
            ApiParams.putDefaultParams(extraParams);
        }

        Map<String, String> params = createBaseParams();
        params.put("SIGN", computeSign(extraParams));
        params.put("VERSION", AppConfig.getVersionName());
        params.put("PLATFORM", "ANDROID");
        return params;
    }

    public static String computeSign(Map<String, String> extraParams) {
        if (extraParams == null) return "";
        String source = ApiParams.signParams(extraParams, OAuthPlatform.ART.clientSecret);
        return source;
    }

    public static String signParams(Map<String, String> extraParams, String clientSecret) {
        String params;
        if (extraParams != null && !extraParams.isEmpty()) {
            // Sorting by key makes the signature independent of map order; for {b=x y, a=1} the
            // joined text is a=1&b=x+y before the secret is added.
            List<Map.Entry<String, String>> entryList = new ArrayList<>(extraParams.entrySet());
            Collections.sort(entryList, new EntryKeyComparator());

            StringBuilder paramStr = new StringBuilder();
            for (Map.Entry<String, String> entry : entryList) {
                paramStr.append(URLEncoder.encode(entry.getKey()))
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue()))
                        .append("&");
            }
            // Drops the trailing ampersand left by the loop.
            paramStr.deleteCharAt(paramStr.length() - 1);
            paramStr.append(clientSecret);
            params = paramStr.toString();
            // This runs after the secret is appended, so a plus in the secret also becomes %20;
            // the example above becomes a=1&b=x%20y followed by the secret.
            params = params.replace("+", "%20");
            String md5 = DateFormatter.digest(params, "MD5");

            Logger.logError("Params signature:\nMD5: " + md5);
            return md5;
        } else {
            return "";
        }
    }
}
