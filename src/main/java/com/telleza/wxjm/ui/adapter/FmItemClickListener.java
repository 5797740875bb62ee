/*
 * Opens FmDetailActivity for the tapped cell of the FM grid, using the channel id of the entry at
 * the same index in the list adapter's fmList.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.ui.FmDetailActivity;

class FmItemClickListener implements AdapterView.OnItemClickListener {
    final TvLiveListAdapter adapter;

    FmItemClickListener(TvLiveListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // Position maps straight to fmList because the grid's LiveGridAdapter holds a copy of
        // fmList in the same order. The id is turned into text by string concatenation.
        FmDetailActivity.start(adapter.context, adapter.fmList.get(position).getChan_id() + "", 2);
    }
}
