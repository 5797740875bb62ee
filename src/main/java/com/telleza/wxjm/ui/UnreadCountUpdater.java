/*
 * Sets the shop web activity's right title view from an unread count. Zero hides the view, and any
 * other value shows it with the count as its text.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class UnreadCountUpdater implements Runnable {
    final ShopJsBridge host;
    final int count;

    UnreadCountUpdater(ShopJsBridge host, int count) {
        this.host = host;
        this.count = count;
    }

    @Override
    public void run() {
        if (count == 0) {
            host.webActivity.titleRightView.setVisibility(View.GONE);
        } else {
            host.webActivity.titleRightView.setVisibility(View.VISIBLE);
            // count + "" gives the decimal text, so 3 shows as "3". Negative counts are shown too.
            host.webActivity.titleRightView.setText(count + "");
        }
    }
}
