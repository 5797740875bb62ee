/*
 * Caches a topic card's root, cover, title, join count and tag views for CityTopicStripAdapter.
 * One click listener goes on the root when the holder is created.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class CityTopicViewHolder extends RecyclerView.ViewHolder {
    final CityTopicStripAdapter adapter;
    ImageView coverImage;
    RelativeLayout root;
    TextView joinText;
    View tagView;
    TextView titleText;

    public CityTopicViewHolder(CityTopicStripAdapter cityTopicAdapter, View view) {
        super(view);
        this.adapter = cityTopicAdapter;
        root = (RelativeLayout) view.findViewById(R.id.cityTopic_root);
        coverImage = (ImageView) view.findViewById(R.id.cityTopic_image);
        titleText = (TextView) view.findViewById(R.id.cityTopic_title);
        joinText = (TextView) view.findViewById(R.id.cityTopic_join_num);
        tagView = view.findViewById(R.id.cityTopic_tag);
        // The listener is set once per holder, not on each bind; this works because the clicked
        // position is read from the holder when the tap happens.
        this.root.setOnClickListener(new CityTopicClickListener(this, cityTopicAdapter));
    }
}
