/*
 * Callback from shownAdapter that moves a channel from the shown grid to the hidden one. It is
 * ignored when only one shown channel is left, so this path never empties the shown grid.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.ui.adapter.ObjectCallback;

class ChannelMoveListener implements ObjectCallback {

    final ChannelSelectFragment fragment;

    ChannelMoveListener(ChannelSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object o) {
        if (fragment.shownAdapter.getCount() > 1) {
            fragment.shownAdapter.removeItem(o);
            fragment.hiddenAdapter.addItem(o);
        }
    }
}
