/*
 * Opens the system notice screen with the message's earlier read flag in the "read" extra. It then
 * marks the message read, redraws the list and calls markRead(7).
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.telleza.wxjm.data.model.message.NoticeMessage;
import com.telleza.wxjm.ui.NoticeSystemActivity;

class SystemNoticeClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    final NoticeMessage message;


    SystemNoticeClickListener(MessageAdapter adapter, NoticeMessage message) {
        this.message = message;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, NoticeSystemActivity.class);
        // The extra is added before is_read is set to 1, so the screen learns whether the notice
        // was still unread when it was tapped.
        intent.putExtra("read", message.is_read);
        adapter.context.startActivity(intent);
        message.is_read = 1;
        adapter.notifyDataSetChanged();
        adapter.markRead(7);

        message.is_read = 1;
        adapter.notifyDataSetChanged();
    }
}
