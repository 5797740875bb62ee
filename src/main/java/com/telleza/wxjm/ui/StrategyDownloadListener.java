/*
 * Turns any download started in the strategy page web view into a call to the activity's
 * openExternalUrl with the download URL.
 */
package com.telleza.wxjm.ui;

import android.webkit.DownloadListener;

class StrategyDownloadListener implements DownloadListener {

    private final StrategyPageActivity activity;

    StrategyDownloadListener(StrategyPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {
        // User agent, content disposition, MIME type and length are ignored; only the URL is
        // passed on.
        activity.openExternalUrl(url);
    }
}
