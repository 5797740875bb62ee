/*
 * Toggles blocking for one list entry through the adapter's activity. It calls unblockUser when
 * the entry's filter flag is set and blockUser otherwise, passing the entry's id either way.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.data.model.group.UserLevel;

class FilterToggleClickListener implements View.OnClickListener {

    final FilterListAdapter adapter;
    final UserLevel level;

    FilterToggleClickListener(FilterListAdapter adapter, UserLevel level) {
        this.adapter = adapter;
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        if (level.filter) {
            // unfilter
            adapter.activity.unblockUser(level.id);
        } else {
            // filter
            adapter.activity.blockUser(level.id);
        }
    }
}
