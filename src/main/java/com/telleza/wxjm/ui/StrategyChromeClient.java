/*
 * Holds the strategy page activity but overrides nothing, so the web view gets default
 * WebChromeClient behaviour.
 */
package com.telleza.wxjm.ui;

import android.webkit.WebChromeClient;

class StrategyChromeClient extends WebChromeClient {

    private final StrategyPageActivity activity;

    StrategyChromeClient(StrategyPageActivity activity) {
        this.activity = activity;
    }
}
