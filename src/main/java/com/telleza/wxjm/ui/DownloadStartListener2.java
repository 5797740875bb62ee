package com.telleza.wxjm.ui;

import android.webkit.DownloadListener;

class DownloadStartListener2 implements DownloadListener {
	final TranslucentWebViewActivity activity;

	DownloadStartListener2(TranslucentWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		activity.openInBrowser(url);
	}
}
