package com.telleza.wxjm.log;

import android.net.Uri;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers of the request and list code: message digests, url parameters and the display of
 * the server's times (epoch seconds or "yyyy-MM-dd HH:mm:ss").
 */
public class DateFormatter {

    /** The hex digest of the text's UTF-8 bytes with the given algorithm, e.g. "MD5". */
    public static String digest(String text, String algorithm) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String addQueryParam(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    public static String appendParam(String url, String key, String value) {
        return addQueryParam(url, key, value);
    }

    /** The time as "yyyy-MM-dd HH:mm"; text that is neither form is shown as it is. */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            date = TextUtils.isDigitsOnly(time) ? new Date(Long.parseLong(time) * 1000L)
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException | NumberFormatException e) {
            return time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static String format(String time) {
        return formatTime(time);
    }
}
