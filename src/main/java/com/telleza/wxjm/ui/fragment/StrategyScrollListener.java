/*
 * Scroll listener added to the utilities list in StrategyFragment.initViews; both of its callbacks
 * defer to the RecyclerView.OnScrollListener base methods.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v7.widget.RecyclerView;

class StrategyScrollListener extends RecyclerView.OnScrollListener {
    final StrategyFragment fragment;

    StrategyScrollListener(StrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
