/*
 * Touch listener for MyAttentionActivity that returns false from onTouch, so every event passes on
 * to the view's own handling.
 */
package com.telleza.wxjm.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听：不消费事件。
 */
class AttentionTouchListener implements View.OnTouchListener {
    final MyAttentionActivity owner;

    AttentionTouchListener(MyAttentionActivity outer) {
        this.owner = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
