/*
 * On click, opens the love notice screen for its one LoveMessage. It then sets is_read to 1,
 * redraws the message list and reports the read through markRead(4).
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.message.LoveMessage;
import com.telleza.wxjm.ui.NoticeLoveActivity;

class LoveClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    final LoveMessage message;

    LoveClickListener(MessageAdapter adapter, LoveMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
    @Override
    public void onClick(View v) {
        NoticeLoveActivity.start(adapter.context);
        message.is_read = 1;
        adapter.notifyDataSetChanged();
        adapter.markRead(4);
    }
}
