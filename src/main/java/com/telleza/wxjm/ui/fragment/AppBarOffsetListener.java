/*
 * Enables the fragment's pull-to-refresh only while its app bar sits fully expanded, by watching
 * the AppBarLayout's vertical offset.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.design.widget.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final DiscoverFragment fragment;
    AppBarOffsetListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when the bar is expanded and turns negative as it collapses.
        if (i >= 0) {
            fragment.swipeRefreshLayout.setEnabled(true);
        } else {
            fragment.swipeRefreshLayout.setEnabled(false);
        }
    }
}
