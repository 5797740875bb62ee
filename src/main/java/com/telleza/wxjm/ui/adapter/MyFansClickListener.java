/*
 * On click, opens the fans notice screen for its one MyFansMessage. It then sets is_read to 1,
 * redraws the message list and reports the read through markRead(2).
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.message.MyFansMessage;
import com.telleza.wxjm.ui.NoticeMyFansActivity;

class MyFansClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    final MyFansMessage message;

    MyFansClickListener(MessageAdapter adapter, MyFansMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
    @Override
    public void onClick(View v) {
        NoticeMyFansActivity.start(adapter.context);
        message.is_read = 1;
        adapter.notifyDataSetChanged();
        adapter.markRead(2);
    }
}
