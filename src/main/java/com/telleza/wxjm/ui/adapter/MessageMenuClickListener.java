/*
 * Handles the swipe-menu read button on a message row. Only an unread row (readState 0) of a type
 * other than 6 calls requestUserDetail with a MessageMenuCallback, which marks the message read on
 * success. Every path closes the menu.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.manager.UserInfoManager;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

class MessageMenuClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    final int readState;

    final int messageType;

    final MessageViewHolder holder;

    /**
     * This is the position at bind time, not the holder's live position. The callback reads the
     * message at this index when it is constructed.
     */
    final int position;

    MessageMenuClickListener(MessageAdapter adapter, int readState, int type, MessageViewHolder holder, int position) {
        this.adapter = adapter;
        this.readState = readState;
        this.messageType = type;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (readState == 0) {
            if (messageType == 6) {
                ((SwipeMenuLayout) holder.itemView).quickClose();
                return;
            }
            UserInfoManager.getInstance().requestUserDetail(messageType, new MessageMenuCallback(this));
        }
        ((SwipeMenuLayout) holder.itemView).quickClose();
    }
}
