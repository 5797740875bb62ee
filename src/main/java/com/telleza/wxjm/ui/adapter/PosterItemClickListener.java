/*
 * Row-click handler for a poster card. It reads the holder's position at click time and passes it,
 * with the view, to the poster adapter's listener, if one is set.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

class PosterItemClickListener implements View.OnClickListener {
    final PosterViewHolder holder;
    final PosterRecommendAdapter adapter;

    PosterItemClickListener(PosterViewHolder holder, PosterRecommendAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(v, pos);
        }
    }
}
