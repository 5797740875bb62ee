package com.telleza.wxjm.ui;

/**
 * Loads the order list in the web view on the UI thread, for the bridge call that deletes an order.
 */
class OrderListLoadRunnable implements Runnable {
    final CusWebViewActivity activity;
    final String url;

    OrderListLoadRunnable(CusWebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(url);
    }
}
