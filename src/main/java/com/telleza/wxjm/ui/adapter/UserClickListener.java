/*
 * On click, opens the user notice screen for a UserMessage, then sets its is_read to 1 and redraws
 * the list. Unlike the other message listeners, it passes no extras and calls no markRead.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.telleza.wxjm.data.model.message.UserMessage;
import com.telleza.wxjm.ui.NoticeUserActivity;

class UserClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    final UserMessage message;

    UserClickListener(MessageAdapter adapter, UserMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.context, NoticeUserActivity.class);
        adapter.context.startActivity(intent);
        message.is_read = 1;
        adapter.notifyDataSetChanged();
    }
}
