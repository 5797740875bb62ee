/*
 * On click, opens the money notice screen for its one MoneyMessage. It then sets is_read to 1,
 * redraws the message list and reports the read through markRead(3).
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.message.MoneyMessage;
import com.telleza.wxjm.ui.NoticeMoneyActivity;

class MoneyClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    final MoneyMessage message;

    MoneyClickListener(MessageAdapter adapter, MoneyMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
    @Override
    public void onClick(View v) {
        NoticeMoneyActivity.start(adapter.context);
        message.is_read = 1;
        adapter.notifyDataSetChanged();
        adapter.markRead(3);
    }
}
