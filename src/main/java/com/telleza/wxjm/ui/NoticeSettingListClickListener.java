package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.data.model.message.MsgSet;

/**
 * A tap in the disabled (end) grid opens that setting's detail page, with isOpen 0.
 */
class NoticeSettingListClickListener implements AdapterView.OnItemClickListener {
    final NoticeSettingActivity activity;

    NoticeSettingListClickListener(NoticeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MsgSet.Item item = activity.endAdapter.getItem(position);
        NoticeSettingDetailActivity.start(activity, item.id, 0, item.title, item.desc);
    }
}
