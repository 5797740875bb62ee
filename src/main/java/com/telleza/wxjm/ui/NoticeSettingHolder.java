/*
 * Holds the seven child views of an item_notice_setting row, found by id once in the constructor,
 * so that NoticeSettingAdapter, NoticeSystemAdapter and NoticeUserAdapter can set them without
 * further lookups.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

/**
 * Views of one item_notice_setting row, looked up once per inflate.
 */
class NoticeSettingHolder {
    final BaseAdapter adapter;
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView content;
    TextView extra;
    View divider;
    TextView time;

    NoticeSettingHolder(BaseAdapter adapter, View contentView) {
        this.adapter = adapter;
        icon = (ImageView) contentView.findViewById(R.id.notice_icon);
        title = (TextView) contentView.findViewById(R.id.notice_title);
        subtitle = (TextView) contentView.findViewById(R.id.notice_subtitle);
        content = (TextView) contentView.findViewById(R.id.notice_content);
        extra = (TextView) contentView.findViewById(R.id.notice_extra);
        // The divider is kept as a plain View because only its visibility is changed; if an id is
        // missing from the inflated layout, its field stays null.
        divider = contentView.findViewById(R.id.notice_divider);
        time = (TextView) contentView.findViewById(R.id.notice_time);
    }
}
