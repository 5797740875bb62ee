/*
 * WebChromeClient for NewsPageActivity that overrides nothing, so every callback keeps the base
 * behaviour.
 */
package com.telleza.wxjm.ui;

import android.webkit.WebChromeClient;

/**
 * 新闻页使用的 WebChromeClient，未重写任何回调。
 */
class NewsChromeClient extends WebChromeClient {
    final NewsPageActivity owner;

    NewsChromeClient(NewsPageActivity outer) {
        this.owner = outer;
    }
}
