package com.telleza.wxjm.ui.adapter;

import com.telleza.wxjm.manager.UserDetailCallback;
import com.telleza.wxjm.ui.MainActivity;

class MessageMenuCallback implements UserDetailCallback {

    final MessageMenuClickListener itemListener;

    private final Object message;

    MessageMenuCallback(MessageMenuClickListener clickListener) {
        this.itemListener = clickListener;
        this.message = clickListener.adapter.messages.get(clickListener.position);
    }

    @Override
    public void onSuccess() {
        // Marks the message that was at the bound position when the request was made, wherever it
        // is now. markRead runs only when
        // the context is a MainActivity, because markRead casts to one.
        int index = itemListener.adapter.messages.indexOf(message);
        if (index >= 0)
            itemListener.adapter.messages.get(index).is_read = 1;
        if (itemListener.adapter.context instanceof MainActivity)
            itemListener.adapter.markRead(itemListener.messageType);
        itemListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {

    }
}
