/*
 * Holds the views of one message row, each looked up once by id from the item layout when the
 * holder is created. The fields are package-visible and not final, so the adapter and click
 * listeners use them directly. The listeners cast itemView to SwipeMenuLayout, so the root of the
 * row layout must be one.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

class MessageViewHolder extends RecyclerView.ViewHolder {

    final MessageAdapter adapter;

    View contentLayout;

    RelativeLayout iconLayout;

    ImageView icon;

    View unreadDot;

    TextView titleView;

    TextView contentView;

    TextView timeView;

    TextView readButton;

    RelativeLayout deleteButton;

    public MessageViewHolder(MessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        contentLayout = itemView.findViewById(R.id.item_content);
        iconLayout = (RelativeLayout) itemView.findViewById(R.id.item_icon_container);
        icon = (ImageView) itemView.findViewById(R.id.item_icon);
        unreadDot = itemView.findViewById(R.id.item_unread_dot);
        titleView = (TextView) itemView.findViewById(R.id.item_title);
        // contentView is bound to the item_mention id.
        contentView = (TextView) itemView.findViewById(R.id.item_mention);
        timeView = (TextView) itemView.findViewById(R.id.item_time);
        readButton = (TextView) itemView.findViewById(R.id.item_read_btn);
        deleteButton = (RelativeLayout) itemView.findViewById(R.id.item_delete_btn);
    }
}
