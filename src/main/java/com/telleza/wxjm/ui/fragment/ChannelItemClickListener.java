/*
 * Handles a tap on a channel in ChannelSelectFragment's shown-channel grid. It reads the tapped
 * channel from the fragment's shownAdapter and posts a HideChannelSelectEvent with that channel's
 * id on the event bus.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.data.model.Channel;
import com.telleza.wxjm.event.HideChannelSelectEvent;
import com.telleza.wxjm.manager.BusHelper;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {

    final ChannelSelectFragment fragment;

    ChannelItemClickListener(ChannelSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Channel channel = (Channel)fragment.shownAdapter.getItem(position);

        BusHelper.postEvent(new HideChannelSelectEvent(channel.getId()));
    }
}
