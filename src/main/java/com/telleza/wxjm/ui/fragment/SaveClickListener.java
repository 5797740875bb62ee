/*
 * The close icon posts the same HideChannelSelectEvent as ConfirmClickListener, with the shown
 * adapter's selected id; it does not call saveChannels itself.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.event.HideChannelSelectEvent;
import com.telleza.wxjm.manager.BusHelper;

class SaveClickListener implements View.OnClickListener {

    final ChannelSelectFragment fragment;

    SaveClickListener(ChannelSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BusHelper.postEvent(new HideChannelSelectEvent(fragment.shownAdapter.getSelectedId()));
    }
}
