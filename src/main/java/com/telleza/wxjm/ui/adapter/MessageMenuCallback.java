package com.telleza.wxjm.ui.adapter;

import com.telleza.wxjm.manager.UserDetailCallback;
import com.telleza.wxjm.ui.MainActivity;

class MessageMenuCallback implements UserDetailCallback {

    final MessageMenuClickListener itemListener;

    MessageMenuCallback(MessageMenuClickListener clickListener) {
        this.itemListener = clickListener;
    }

    @Override
    public void onSuccess() {
        // Marks the row at the position captured when the row was bound. markRead runs only when
        // the context is a MainActivity, because markRead casts to one.
        itemListener.adapter.messages.get(itemListener.position).is_read = 1;
        if (itemListener.adapter.context instanceof MainActivity)
            itemListener.adapter.markRead(itemListener.messageType);
        itemListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {

    }
}
