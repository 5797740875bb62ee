/*
 * Caches the tile layout, icon and name views of one channel item, so ChannelAdapter can bind them
 * without looking them up again.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;

class ChannelViewHolder extends RecyclerView.ViewHolder {
    final ChannelAdapter adapter;
    LinearLayout itemLayout;
    ImageView iconView;
    TextView nameView;

    public ChannelViewHolder(ChannelAdapter adapter2, View view) {
        super(view);
        this.adapter = adapter2;
        // These casts require the inflated layout to hold views of these widget types under these
        // ids; any other type throws ClassCastException.
        itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
        iconView = (ImageView) view.findViewById(R.id.channel_icon);
        nameView = (TextView) view.findViewById(R.id.channel_name);
    }
}
