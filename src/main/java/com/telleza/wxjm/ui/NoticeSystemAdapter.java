/*
 * Builds the rows of the system notice list on BaseLoadMoreAdapter, reusing the
 * item_notice_setting layout and NoticeSettingHolder. Every row shows the same public-notice icon
 * and a fixed title, with the notice's mag as content and create_time as time.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.message.NoticeMessage;
import com.telleza.wxjm.ui.adapter.BaseLoadMoreAdapter;

/**
 * Rows of system notices: text, time, and the title greyed once read.
 */
class NoticeSystemAdapter extends BaseLoadMoreAdapter<NoticeMessage> {
    final NoticeSystemActivity activity;
    final LayoutInflater inflater;

    NoticeSystemAdapter(NoticeSystemActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        NoticeSettingHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_notice_setting, parent, false);
            // The holder is stored in the view's tag so a recycled row skips the findViewById
            // lookups.
            holder = new NoticeSettingHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (NoticeSettingHolder) convertView.getTag();
        }
        NoticeMessage msg = items.get(position);
        holder.icon.setImageResource(R.drawable.ic_n_system_public);
        holder.title.setText("系统消息");
        // An is_read of 1 gives the lighter grey #999999, and 0 or any other value gives the
        // darker #333333; the colour is set on every bind because rows are recycled.
        holder.title.setTextColor(Color.parseColor(msg.is_read == 1 ? "#999999" : "#333333"));
        holder.subtitle.setVisibility(View.GONE);
        holder.content.setText(msg.mag);
        holder.extra.setVisibility(View.GONE);
        holder.time.setText(msg.create_time);
        return convertView;
    }
}
