package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.widget.NoScrollGridView;

class ProgramSectionHolder extends RecyclerView.ViewHolder {
    final TvLiveListAdapter adapter;
    TextView titleText;
    NoScrollGridView gridView;
    View divider;

    /**
     * Uses the shared section layout. TvLiveListAdapter hides the grid and the divider, which leaves
     * just the title.
     */
    public ProgramSectionHolder(TvLiveListAdapter adapter, View container) {
        super(container);
        this.adapter = adapter;

        titleText = (TextView) container.findViewById(R.id.section_title_text);
        gridView = (NoScrollGridView) container.findViewById(R.id.section_grid);
        divider = container.findViewById(R.id.item_separator_line);

    }
}
