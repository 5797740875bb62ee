/*
 * Long-pressing an item in the shown-channel grid puts ChannelSelectFragment into edit mode at
 * that item's position. Returning true marks the long press as consumed, so no click follows it.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class ChannelItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ChannelSelectFragment fragment;

    ChannelItemLongClickListener(ChannelSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.enterEditMode(position);
        return true;
    }
}
