/*
 * Holds a row that contains its own RecyclerView, so a scrolling list can sit as a single item
 * inside HomeAdapter's list.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telleza.wxjm.R;

public class NestedListViewHolder extends RecyclerView.ViewHolder {
    final HomeAdapter adapter;
    RecyclerView recyclerView;

    public NestedListViewHolder(HomeAdapter homeAdapter, View view) {
        super(view);
        this.adapter = homeAdapter;
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    }
}
