/*
 * Stand-in for the Alipay SDK's PayTask (the served versions lack h5Pay(String,boolean), and no
 * payment can be made here). It recognises Alipay gateway URLs, but every payment answers
 * "not paid": result code 6001 (cancelled) and no return URL. No purchase check is ever passed.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    /** Alipay's result code for a payment the user did not complete. */
    private static final String NOT_PAID = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the order part of an Alipay H5 payment URL (its query), or "" when the URL is not one,
     * so that callers load ordinary pages themselves.
     */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        if (url == null) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String query = uri.getEncodedQuery();
        if (host == null || query == null || !host.endsWith("alipay.com")) {
            return "";
        }
        return query;
    }

    /** Never pays: the answer is always "cancelled", with no page to return to. */
    public H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
        return new H5PayResultModel(NOT_PAID, "");
    }
}
