/*
 * Posted to the UI thread by PayH5Task, it loads the payment's return URL into the WebView that
 * started the payment.
 */
package com.telleza.wxjm.ui;

class PayUrlLoader implements Runnable {
	final PayH5Task runner;
	final com.alipay.sdk.util.H5PayResultModel result;

	PayUrlLoader(PayH5Task payH5Task,
			com.alipay.sdk.util.H5PayResultModel ret) {
		super();
		this.runner = payH5Task;
		this.result = ret;
	}

	@Override
	public void run() {
		runner.webView.loadUrl(result.getReturnUrl());
	}
}
