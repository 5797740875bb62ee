/*
 * Worker-thread task started by ShareWebViewClient when a URL yields Alipay order info. It runs
 * the H5 payment with that order string and, if a return URL comes back, posts PayUrlLoader to
 * load it into the WebView that made the request.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;

class PayH5Task implements Runnable {
	final ShareWebViewClient client;
	final String payUrl;
	final PayTask payTask;
	final WebView webView;

	PayH5Task(ShareWebViewClient shareWebViewClient, String paystring,
			PayTask payTask, WebView view) {
		super();
		this.client = shareWebViewClient;
		this.payUrl = paystring;
		this.payTask = payTask;
		this.webView = view;
	}

	@Override
	public void run() {
		System.out.println("payTask:::" + payUrl);
		com.alipay.sdk.util.H5PayResultModel ret = payTask
				.h5Pay(payUrl, true);
		// An empty return URL leaves the WebView on its current page.
		if (!TextUtils.isEmpty(ret.getReturnUrl())) {
			this.client.activity.runOnUiThread(new PayUrlLoader(this, ret));
		}
	}
}
