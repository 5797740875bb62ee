/*
 * Tapping a hidden channel moves it into the shown grid with no limit on how many are shown. This
 * is the reverse of ChannelMoveListener, which always leaves one shown.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class HiddenChannelClickListener implements AdapterView.OnItemClickListener {

    final ChannelSelectFragment fragment;

    HiddenChannelClickListener(ChannelSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = fragment.hiddenAdapter.getItem(position);
        fragment.hiddenAdapter.removeItem(o);
        fragment.shownAdapter.addItem(o);
    }
}
