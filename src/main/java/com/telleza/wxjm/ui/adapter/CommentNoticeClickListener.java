/*
 * On click, opens the comment notice screen for its one CommentMessage. It then sets that
 * message's is_read to 1, redraws the message list and reports the read through markRead(5).
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.message.CommentMessage;
import com.telleza.wxjm.ui.NoticeCommentActivity;

class CommentNoticeClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    final CommentMessage message;

    CommentNoticeClickListener(MessageAdapter adapter, CommentMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
    @Override
    public void onClick(View v) {
        NoticeCommentActivity.start(adapter.context);
        message.is_read = 1;
        adapter.notifyDataSetChanged();
        adapter.markRead(5);
    }
}
