package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds no child views; only keeps the home adapter.
 */
public class HeaderViewHolder2 extends RecyclerView.ViewHolder {
    final HomeAdapter adapter;

    public HeaderViewHolder2(HomeAdapter homeAdapter, View view) {
        super(view);
        this.adapter = homeAdapter;
    }
}
