/*
 * Builds rows for messages from followed users on BaseLoadMoreAdapter, sharing the
 * item_notice_setting layout and NoticeSettingHolder with the other notice lists. Each row loads
 * the sender's image into the icon through ImageLoader and puts name, title, desc and date into
 * the title, subtitle, content and time views.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.message.UserMessage;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.BaseLoadMoreAdapter;

/**
 * Rows of messages from followed editors: avatar, name, title, summary and date.
 */
class NoticeUserAdapter extends BaseLoadMoreAdapter<UserMessage> {
    final NoticeUserActivity activity;
    final LayoutInflater inflater;

    NoticeUserAdapter(NoticeUserActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        NoticeSettingHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_notice_setting, parent, false);
            holder = new NoticeSettingHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (NoticeSettingHolder) convertView.getTag();
        }
        UserMessage msg = items.get(position);
        // A recycled row passes its icon view in again, so the image for the row's new message is
        // loaded into that same view.
        ImageLoader.displayImage(context, msg.image, holder.icon);
        holder.title.setText(msg.name);
        // An is_read of 1 greys the name to #999999, and any other value keeps it at #333333.
        holder.title.setTextColor(Color.parseColor(msg.is_read == 1 ? "#999999" : "#333333"));
        holder.subtitle.setText(msg.title);
        holder.content.setText(msg.desc);
        holder.extra.setVisibility(View.GONE);
        holder.time.setText(msg.date);
        return convertView;
    }
}
