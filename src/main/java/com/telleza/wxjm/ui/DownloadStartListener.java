/*
 * Sends every WebView download request to the activity's openUrl, passing only the URL and
 * ignoring user agent, content disposition, MIME type and length.
 */
package com.telleza.wxjm.ui;

import android.webkit.DownloadListener;

class DownloadStartListener implements DownloadListener {

    final ShopWebViewActivity webActivity;

    DownloadStartListener(ShopWebViewActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        webActivity.openUrl(url);
    }
}
