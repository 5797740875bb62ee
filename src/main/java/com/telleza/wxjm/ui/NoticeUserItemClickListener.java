package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.data.model.message.UserMessage;

/**
 * Opens the home page of the editor behind a tapped message; the row is remembered so that
 * onActivityResult can mark it read. A tap on the footer does nothing.
 */
class NoticeUserItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeUserActivity activity;

    NoticeUserItemClickListener(NoticeUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= activity.adapter.getItemCount()) {
            return;
        }
        UserMessage msg = activity.adapter.getItem(position);
        activity.clickedPosition = position;
        PersonalHomePageActivity.start(activity, 2, msg.uid);
    }
}
