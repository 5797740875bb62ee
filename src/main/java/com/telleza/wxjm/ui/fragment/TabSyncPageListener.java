/*
 * Keeps the tab strip in step with swipes by selecting the tab at the pager's new page; getTabAt
 * returns null for an index with no tab, so pages must not outnumber tabs.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v4.view.ViewPager;

class TabSyncPageListener extends ViewPager.SimpleOnPageChangeListener {

    final DiscoverFragment fragment;

    TabSyncPageListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.tabLayout.getTabAt(position).select();
    }
}
