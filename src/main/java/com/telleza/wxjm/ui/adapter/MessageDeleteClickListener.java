/*
 * Deletes a message row when its swipe-menu delete button is clicked. A type 6 row, or a row whose
 * readState is not 0, is removed at once: the menu closes, the item at the holder's current
 * adapter position leaves the adapter's list and the list redraws. An unread row of any other type
 * first goes through requestUserDetail with a MessageDeleteCallback, which removes the row only on
 * success.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.manager.UserInfoManager;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

class MessageDeleteClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    final int messageType;

    final MessageViewHolder holder;

    final int readState;

    MessageDeleteClickListener(MessageAdapter messageAdapter, int type, MessageViewHolder holder, int readState) {
        this.adapter = messageAdapter;
        this.messageType = type;
        this.holder = holder;
        this.readState = readState;
    }

    @Override
    public void onClick(View v) {
        if (messageType == 6) {
            ((SwipeMenuLayout) holder.itemView).quickClose();
            // getAdapterPosition is read at click time, so the index reflects inserts and removals
            // made since the row was bound.
            adapter.messages.remove(holder.getAdapterPosition());
            adapter.notifyDataSetChanged();
            return;
        }
        if (readState == 0) {
            UserInfoManager.getInstance().requestUserDetail(messageType, new MessageDeleteCallback(this));
        } else {
            ((SwipeMenuLayout) holder.itemView).quickClose();
            adapter.messages.remove(holder.getAdapterPosition());
            adapter.notifyDataSetChanged();
        }
    }
}
