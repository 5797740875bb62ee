/*
 * Forwards a row tap to the adapter's listener with the holder's adapter position, read at click
 * time and possibly RecyclerView.NO_POSITION; nothing happens without a listener.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class UserItemClickListener implements View.OnClickListener {
    final UserViewHolder holder;
    final UserListAdapter adapter;

    UserItemClickListener(UserViewHolder holder, UserListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(v, position);
        }
    }
}
