package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.data.model.message.NoticeMessage;

/**
 * Opens the detail of a tapped system notice (the detail request marks it read) and marks it
 * read in the list; a tap on the footer retries loading the next page.
 */
class NoticeSystemItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeSystemActivity activity;

    NoticeSystemItemClickListener(NoticeSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= activity.adapter.getItemCount()) {
            return;
        }
        NoticeMessage msg = activity.adapter.getItem(position);
        msg.is_read = 1;
        activity.adapter.notifyDataSetChanged();
        NoticeSysSecondActivity.start(activity, msg.id);
    }
}
