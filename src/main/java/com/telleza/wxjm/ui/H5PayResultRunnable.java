/*
 * Loads the Alipay return URL into the payment's WebView; H5PayTask posts it with runOnUiThread
 * because WebView calls must run on the UI thread.
 */
package com.telleza.wxjm.ui;

class H5PayResultRunnable implements Runnable {
    final H5PayTask task;
    final com.alipay.sdk.util.H5PayResultModel result;

    H5PayResultRunnable(H5PayTask task, com.alipay.sdk.util.H5PayResultModel result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.webView.loadUrl(result.getReturnUrl());
    }
}
