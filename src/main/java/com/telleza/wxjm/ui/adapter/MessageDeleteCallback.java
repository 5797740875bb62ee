package com.telleza.wxjm.ui.adapter;

import com.telleza.wxjm.manager.UserDetailCallback;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

class MessageDeleteCallback implements UserDetailCallback {

    final MessageDeleteClickListener itemListener;

    MessageDeleteCallback(MessageDeleteClickListener clickListener) {
        itemListener = clickListener;
    }
    @Override
    public void onSuccess() {
        ((SwipeMenuLayout)itemListener.holder.itemView).quickClose();
        // On success the menu closes and the row at its current adapter position is removed. On
        // failure the menu only closes and the row stays.
        itemListener.adapter.messages.remove(itemListener.holder.getAdapterPosition());
        itemListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        ((SwipeMenuLayout)itemListener.holder.itemView).quickClose();
    }
}
