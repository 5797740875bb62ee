/*
 * Runnable that loads the return URL of an Alipay H5 pay result into the web view of the
 * PayRunnable that created it.
 */
package com.telleza.wxjm.ui;

import com.alipay.sdk.util.H5PayResultModel;

class PayReturnUrlRunnable implements Runnable {
    final PayRunnable handler;
    final H5PayResultModel payResult;

    PayReturnUrlRunnable(PayRunnable payRunnable, H5PayResultModel result) {
        this.handler = payRunnable;
        this.payResult = result;
    }

    @Override
    public void run() {
        handler.webView.loadUrl(payResult.getReturnUrl());
    }
}
