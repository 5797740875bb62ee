package com.telleza.wxjm.ui.adapter;

import android.view.View;

class VideoItemClickListener implements View.OnClickListener {
    final VideoItemViewHolder holder;
    final VideoDetailAdapter adapter;

    VideoItemClickListener(VideoItemViewHolder holder, VideoDetailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position is taken at click time, so a recycled row reports the row it currently
        // shows.
        int position = holder.getAdapterPosition();
        if (holder.adapter.listener != null) {
            // the first row is the header, so video indexes are shifted by one
            holder.adapter.listener.onItemClick(v, position - 1);
        }
    }
}
