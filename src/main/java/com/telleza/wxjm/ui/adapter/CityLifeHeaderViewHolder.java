/*
 * Wraps the city-life header row's view and keeps a HomeAdapter reference; it looks up no child
 * views.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CityLifeHeaderViewHolder extends RecyclerView.ViewHolder {
    final HomeAdapter adapter;

    public CityLifeHeaderViewHolder(HomeAdapter homeAdapter, View view) {
        super(view);
        this.adapter = homeAdapter;
    }
}
