package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.widget.NoScrollGridView;

class FmSectionHolder extends RecyclerView.ViewHolder {

    final TvLiveListAdapter adapter;
    TextView titleText;
    NoScrollGridView gridView;
    LiveGridAdapter gridAdapter;

    /**
     * Each holder creates its own LiveGridAdapter. TvLiveListAdapter attaches it to the grid and fills
     * it with the FM lives on every bind.
     */
    public FmSectionHolder(TvLiveListAdapter adapter, View container) {

        super(container);
        this.adapter = adapter;
        titleText = (TextView) container.findViewById(R.id.section_title_text);
        gridView = (NoScrollGridView) container.findViewById(R.id.section_grid);
        gridAdapter = new LiveGridAdapter(adapter);
    }
}
