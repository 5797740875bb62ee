/*
 * Opens the join list screen for the plate the adapter holds at tap time, passing the plate id as
 * a string.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.ui.JoinListActivity;

final class JoinListClickListener implements View.OnClickListener {
    final PlateDetailAdapter adapter;

    JoinListClickListener(PlateDetailAdapter owner) {
        adapter = owner;
    }

    @Override
    public void onClick(View v) {
        JoinListActivity.start(adapter.context, "" + adapter.plate.getId());
    }
}
