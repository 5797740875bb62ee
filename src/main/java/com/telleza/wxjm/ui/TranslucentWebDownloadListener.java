/*
 * Opens each download from the web view through the activity's openInBrowser instead of fetching
 * it. The user agent, disposition, MIME type and length are ignored.
 */
package com.telleza.wxjm.ui;

import android.webkit.DownloadListener;

class TranslucentWebDownloadListener implements DownloadListener {
	final TranslucentWebViewActivity activity;

	TranslucentWebDownloadListener(TranslucentWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		activity.openInBrowser(url);
	}
}
