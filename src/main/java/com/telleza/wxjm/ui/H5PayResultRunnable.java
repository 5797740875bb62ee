package com.telleza.wxjm.ui;

class H5PayResultRunnable implements Runnable {
    final H5PayTask task;
    final com.alipay.sdk.j.a_2 result;

    H5PayResultRunnable(H5PayTask task, com.alipay.sdk.j.a_2 result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.webView.loadUrl(result.a());
    }
}
