/*
 * Posts a ShowChannelSelectEvent carrying the channel id of the tab now shown.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.event.ShowChannelSelectEvent;
import com.telleza.wxjm.manager.BusHelper;

class ShowChannelSelectClickListener implements View.OnClickListener {

    final ChannelTabsFragment fragment;

    ShowChannelSelectClickListener(final ChannelTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int currentChannelId = 0;

        int currentItem = fragment.viewPager.getCurrentItem();
        // An out-of-range current item, such as when there are no pages yet, sends id 0.
        if (currentItem >= 0 && currentItem < fragment.pagerAdapter.getCount()) {
            currentChannelId = ((ChannelContentsFragment) fragment.pagerAdapter
                    .getItem(currentItem)).getPageSize();
        }

        BusHelper.postEvent(new ShowChannelSelectEvent(currentChannelId));
    }

}
