/*
 * Runs one Alipay H5 payment for CusWebViewClient on a worker thread, because h5Pay returns its
 * result only when the payment flow ends. If the result carries a return URL, the task moves to
 * the UI thread through H5PayResultRunnable to load that URL into the same WebView. Otherwise
 * nothing follows.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;

class H5PayTask implements Runnable {
    final CusWebViewClient client;
    final String orderInfo;
    final PayTask payTask;
    final WebView webView;

    H5PayTask(CusWebViewClient client, String orderInfo, PayTask payTask, WebView webView) {
        this.client = client;
        this.orderInfo = orderInfo;
        this.payTask = payTask;
        this.webView = webView;
    }

    @Override
    public void run() {
        System.out.println("payTask:::" + orderInfo);
        com.alipay.sdk.util.H5PayResultModel result = payTask.h5Pay(orderInfo, true);
        if (!TextUtils.isEmpty(result.getReturnUrl())) {
            client.activity.runOnUiThread(new H5PayResultRunnable(this, result));
        }
    }
}
