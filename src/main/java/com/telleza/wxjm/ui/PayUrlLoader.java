package com.telleza.wxjm.ui;

class PayUrlLoader implements Runnable {
	final PayH5Task runner;
	final com.alipay.sdk.j.a_2 result;

	PayUrlLoader(PayH5Task payH5Task,
			com.alipay.sdk.j.a_2 ret) {
		super();
		this.runner = payH5Task;
		this.result = ret;
	}

	@Override
	public void run() {
		runner.webView.loadUrl(result.a());
	}
}
