/*
 * Download listener for the news WebView. It ignores the user agent, disposition, MIME type and
 * length, and passes only the URL to openExternal.
 */
package com.telleza.wxjm.ui;

import android.webkit.DownloadListener;

/**
 * WebView下载监听：把下载地址交给页面处理。
 */
class NewsDownloadListener implements DownloadListener {
    final NewsPageActivity owner;

    NewsDownloadListener(NewsPageActivity outer) {
        this.owner = outer;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        owner.openExternal(url);
    }
}
