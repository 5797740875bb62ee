package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.data.model.message.MsgSet;

/**
 * A tap in the enabled (start) grid opens that setting's detail page, with isOpen 1.
 */
class NoticeSettingGroupClickListener implements AdapterView.OnItemClickListener {
    final NoticeSettingActivity activity;

    NoticeSettingGroupClickListener(NoticeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MsgSet.Item item = activity.startAdapter.getItem(position);
        NoticeSettingDetailActivity.start(activity, item.id, 1, item.title, item.desc);
    }
}
