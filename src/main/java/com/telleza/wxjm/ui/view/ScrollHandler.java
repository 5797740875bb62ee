/*
 * Polls a MyScrollView's scroll position every 5 ms until it stops changing, and reports each read
 * position to the view's scroll listener.
 */
package com.telleza.wxjm.ui.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

    final MyScrollView view;


    ScrollHandler(MyScrollView myScrollView) {
        super();
        view = myScrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = view.getScrollY();
        // 滚动位置仍在变化时继续检测
        if (view.lastY != scrollY) {
            view.lastY = scrollY;
            // Polling goes on only while the position moves. Once two reads match, no message is
            // queued, yet that settled position is still reported below.
            Message message = view.handler.obtainMessage();
            view.handler.sendMessageDelayed(message, 5L);
        }
        if (view.scrollListener != null) {
            view.scrollListener.onScrolled(scrollY);
        }
    }
}
