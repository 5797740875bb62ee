/*
 * RecyclerView holder for a header-plus-grid section, using the same layout ids as
 * HeaderGridHolder: header layout, header title and a non-scrolling utility grid. The views are
 * found once, at creation, and the creating UtilityAdapter is kept.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.widget.NoScrollGridView;

class HeaderGridViewHolder extends RecyclerView.ViewHolder {
    final UtilityAdapter owner;
    LinearLayout headerLayout;
    TextView titleView;
    NoScrollGridView gridView;

    public HeaderGridViewHolder(UtilityAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        headerLayout = (LinearLayout) itemView.findViewById(R.id.header_layout);
        titleView = (TextView) itemView.findViewById(R.id.header);
        gridView = (NoScrollGridView) itemView.findViewById(R.id.util_grid);
    }
}
