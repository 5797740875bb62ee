/*
 * Posted to the UI thread by AlipayH5Task, it loads the payment's return URL into the activity's
 * WebView, which must be touched on that thread.
 */
package com.telleza.wxjm.ui;

class AlipayLoadUrlRunnable implements Runnable {
	final AlipayH5Task runner;
	final com.alipay.sdk.util.H5PayResultModel payResult;

	AlipayLoadUrlRunnable(AlipayH5Task alipayH5Task,
			com.alipay.sdk.util.H5PayResultModel ret) {
		super();
		runner = alipayH5Task;
		payResult = ret;
	}

	@Override
	public void run() {
		runner.owner.activity.webView.loadUrl(payResult.getReturnUrl());
	}
}
