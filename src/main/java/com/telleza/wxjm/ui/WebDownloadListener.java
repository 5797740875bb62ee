/*
 * Hands every download the WebView starts to the activity's openInBrowser, ignoring user agent,
 * content disposition, MIME type and length.
 */
package com.telleza.wxjm.ui;

import android.webkit.DownloadListener;

class WebDownloadListener implements DownloadListener {
    final CusWebViewActivity activity;

    WebDownloadListener(CusWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.openInBrowser(url);
    }
}
