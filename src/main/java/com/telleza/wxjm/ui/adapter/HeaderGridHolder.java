/*
 * RecyclerView holder for a section with a header row, a title text and a non-scrolling grid. It
 * looks up the three views by id once, when it is created, and keeps the UtilityAdapter that built
 * it.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.widget.NoScrollGridView;

class HeaderGridHolder extends RecyclerView.ViewHolder {

    final UtilityAdapter owner;
    LinearLayout headerLayout;
    TextView titleView;
    NoScrollGridView gridView;

    public HeaderGridHolder(UtilityAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        headerLayout = (LinearLayout) itemView.findViewById(R.id.header_layout);
        titleView = (TextView) itemView.findViewById(R.id.header);
        gridView = (NoScrollGridView) itemView.findViewById(R.id.util_grid);
    }
}
