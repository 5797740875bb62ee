/*
 * Tapping the confirm area posts a HideChannelSelectEvent with the shown adapter's selected
 * channel id; it does not call saveChannels itself.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.event.HideChannelSelectEvent;
import com.telleza.wxjm.manager.BusHelper;

class ConfirmClickListener implements View.OnClickListener {

    final ChannelSelectFragment fragment;

    ConfirmClickListener(ChannelSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BusHelper.postEvent(new HideChannelSelectEvent(fragment.shownAdapter.getSelectedId()));
    }
}
