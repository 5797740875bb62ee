/*
 * Forwards a clicked channel to the grid adapter's listener, reading the listener at click time so
 * one set after binding still receives it.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.Channel;

class ChannelClickListener implements View.OnClickListener
{
    final ChannelGridAdapter adapter;
    final Channel channel;
    
    ChannelClickListener(ChannelGridAdapter adapter, Channel channel)
    {
        this.adapter = adapter;
        this.channel = channel;
    }
    
    @Override
    public void onClick(View v)
    {
        if(adapter.listener != null)
        {
            adapter.listener.onResult(channel);
        }
    }
}
