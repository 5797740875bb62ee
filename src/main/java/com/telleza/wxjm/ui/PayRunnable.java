/*
 * Pays an order string taken from an H5 pay URL through PayTask on the thread that runs it. The
 * result is passed to the UI thread only when the SDK returns a URL to go back to.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

class PayRunnable implements Runnable {

    final ShopWebViewClient host;
    final String orderInfo;
    final PayTask payTask;
    final WebView webView;

    PayRunnable(ShopWebViewClient host, String orderInfo, PayTask payTask, WebView webView) {
        this.host = host;
        this.orderInfo = orderInfo;
        this.payTask = payTask;
        this.webView = webView;
    }

    @Override
    public void run() {
        System.out.println("payTask:::" + orderInfo);
        H5PayResultModel result = payTask.h5Pay(orderInfo, true);
        // A null or empty return URL ends the task with nothing sent. Otherwise
        // PayReturnUrlRunnable gets this task and the result on the UI thread.
        if (!TextUtils.isEmpty(result.getReturnUrl())) {
            host.activity.runOnUiThread(new PayReturnUrlRunnable(this,result));

        }
    }
}
