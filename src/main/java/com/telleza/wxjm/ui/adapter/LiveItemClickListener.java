/*
 * Opens LiveDetailActivity for the tapped cell of the TV grid, taking the channel id from the list
 * adapter's liveList at the same index.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.ui.LiveDetailActivity;

class LiveItemClickListener implements AdapterView.OnItemClickListener {
    final TvLiveListAdapter adapter;

    LiveItemClickListener(TvLiveListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // The grid index lines up with liveList because the grid's adapter copies liveList in
        // order. The id is turned into text by string concatenation.
        LiveDetailActivity.start(adapter.context, adapter.liveList.get(position).getChan_id() + "", 1);
    }
}
