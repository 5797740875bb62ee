package com.telleza.wxjm.ui;

class AlipayLoadUrlRunnable implements Runnable {
	final AlipayH5Task runner;
	final com.alipay.sdk.j.a_2 payResult;

	AlipayLoadUrlRunnable(AlipayH5Task alipayH5Task,
			com.alipay.sdk.j.a_2 ret) {
		super();
		runner = alipayH5Task;
		payResult = ret;
	}

	@Override
	public void run() {
		runner.owner.activity.webView.loadUrl(payResult.a());
	}
}
