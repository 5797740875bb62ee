/*
 * RecyclerView holder for one related-video row, holding its cover, title, view-count and tag
 * views and the adapter that created it.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class VideoItemViewHolder extends RecyclerView.ViewHolder {
    final VideoDetailAdapter adapter;
    ImageView coverView;
    TextView titleView;
    TextView viewsView;
    TextView tagView;

    public VideoItemViewHolder(VideoDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        coverView = (ImageView) itemView.findViewById(R.id.cover);
        titleView = (TextView) itemView.findViewById(R.id.witle);
        viewsView = (TextView) itemView.findViewById(R.id.view_count);
        tagView = (TextView) itemView.findViewById(R.id.tag);
        // One listener is attached at creation and reads the holder's adapter position at click
        // time, so recycling needs no new listener.
        itemView.setOnClickListener(new VideoItemClickListener(this, adapter));
    }
}
