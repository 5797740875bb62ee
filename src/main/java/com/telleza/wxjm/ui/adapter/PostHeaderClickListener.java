/*
 * Forwards a tap on a post row to the post adapter's listener, passing the row's adapter position
 * as read at click time. Nothing happens when no listener is set.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class PostHeaderClickListener implements View.OnClickListener {
    final PostAdapter adapter;
    final PostDetailViewHolder holder;

    PostHeaderClickListener(PostDetailViewHolder holder, PostAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = this.holder.getAdapterPosition();
        if (this.holder.adapter.listener != null) {
            this.holder.adapter.listener.onItemClick(v, position);
        }
    }
}
