/*
 * Forwards a tap on a post row's clickable area to the PlateDetailAdapter's likeListener, when one
 * is set, with the holder's adapter position minus one, so position 3 is reported as 2.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class PostClickListener implements View.OnClickListener {

    final PostViewHolder holder;
    final PlateDetailAdapter adapter;

    PostClickListener(PostViewHolder holder, PlateDetailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (holder.adapter.likeListener != null) {
            holder.adapter.likeListener.onItemClick(v, position - 1);
        }
    }
}
