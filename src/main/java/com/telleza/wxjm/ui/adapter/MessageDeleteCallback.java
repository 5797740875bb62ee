package com.telleza.wxjm.ui.adapter;

import com.telleza.wxjm.manager.UserDetailCallback;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

class MessageDeleteCallback implements UserDetailCallback {

    final MessageDeleteClickListener itemListener;
    final Object message;

    MessageDeleteCallback(MessageDeleteClickListener clickListener) {
        itemListener = clickListener;
        message = clickListener.adapter.messages.get(clickListener.holder.getAdapterPosition());
    }
    @Override
    public void onSuccess() {
        ((SwipeMenuLayout)itemListener.holder.itemView).quickClose();
        // On success the menu closes and the message captured when the delete began is removed. On
        // failure the menu only closes and the row stays.
        itemListener.adapter.messages.remove(message);
        itemListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        ((SwipeMenuLayout)itemListener.holder.itemView).quickClose();
    }
}
