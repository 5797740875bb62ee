/*
 * Adapter for channel tiles that takes its data, inflater and context from the owning HomeAdapter
 * instead of keeping its own list. Each bound tile shows the channel's name and image and opens
 * that channel through LifeChannelClickListener when tapped.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.LifeChannel;
import com.telleza.wxjm.manager.image.ImageLoader;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final HomeAdapter adapter;

    public ChannelAdapter(HomeAdapter homeAdapter) {
        adapter = homeAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = adapter.inflater.inflate(
                R.layout.item_strategy_channel, parent, false);
        return new ChannelViewHolder(this, convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        // The cast means every entry in HomeAdapter's shared channels list must be a LifeChannel,
        // and the position indexes that list directly.
        final LifeChannel channel = (LifeChannel) adapter.channels.get(position);
        channelViewHolder.nameView.setText(channel.getName());

        ImageLoader.load(adapter.context, channel
                .getImage(), channelViewHolder.iconView);
        // A new listener is made on each bind, so a click on a recycled holder is tied to the
        // channel it currently shows.
        channelViewHolder.itemLayout.setOnClickListener(new LifeChannelClickListener(this, channel));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no tiles appear until HomeAdapter has set channels.
        return adapter.channels != null ? adapter.channels.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
