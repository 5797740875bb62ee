/*
 * Holds one day row of the program list: a week label, a date, and a non-scrolling grid of
 * programs. Each holder builds its own ProgramGridAdapter once. ProgramListAdapter attaches it to
 * the grid and refills it on bind.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.widget.NoScrollGridView;

class ProgramDayViewHolder extends RecyclerView.ViewHolder {

    final ProgramListAdapter adapter;
    TextView weekLabel;
    TextView dateText;
    NoScrollGridView gridView;
    ProgramGridAdapter gridAdapter;

    public ProgramDayViewHolder(ProgramListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.weekLabel = (TextView) itemView.findViewById(R.id.text_time);
        this.dateText = (TextView) itemView.findViewById(R.id.text_day_date);
        this.gridView = (NoScrollGridView) itemView.findViewById(R.id.grid_program);
        this.gridAdapter = new ProgramGridAdapter(this.adapter);
    }
}
