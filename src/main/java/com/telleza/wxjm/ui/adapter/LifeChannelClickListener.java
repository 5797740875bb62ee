/*
 * Row click handler that launches the strategy list screen with the fields of one LifeChannel,
 * reaching the context through the ChannelAdapter it was built with.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.LifeChannel;
import com.telleza.wxjm.ui.StrategyListActivity;

/**
 * Opens the strategy list for the channel that was bound to this row.
 */
class LifeChannelClickListener implements View.OnClickListener {
    final ChannelAdapter adapter;
    final LifeChannel channel;

    LifeChannelClickListener(ChannelAdapter channelAdapter,
            LifeChannel channel) {
        this.adapter = channelAdapter;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        // The context is reached through two hops, adapter.adapter.context, so that inner adapter
        // must be set before any click; the channel fields go through as they stand.
        StrategyListActivity.start(adapter.adapter.context, channel.getId(), channel.getName(),
                channel.type,channel.types, channel.m_name, channel.s_name);
    }
}
