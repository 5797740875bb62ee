/*
 * Runs an Alipay H5 payment for a page's JavaScript call on a worker thread, then, only when the
 * result carries a non-empty return URL, posts a UI-thread task that loads it.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

class AlipayH5Task implements Runnable {
	final PayJsInterface owner;
	final String payUrl;
	final PayTask payTask;

	AlipayH5Task(PayJsInterface owner, String h5PayUrl, PayTask payTask) {
		super();
		this.owner = owner;
		payUrl = h5PayUrl;
		this.payTask = payTask;
	}

	@Override
	public void run() {
		System.out.println("payTask:::" + payUrl);
		com.alipay.sdk.util.H5PayResultModel ret = payTask.h5Pay(payUrl, true);
		if (!TextUtils.isEmpty(ret.getReturnUrl())) {
			owner.activity
			.runOnUiThread(new AlipayLoadUrlRunnable(this, ret));
		}
	}
}
