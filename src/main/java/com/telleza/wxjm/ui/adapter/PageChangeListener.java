/*
 * Mirrors the selected banner page into HomeAdapter.currentBannerPage, so that the adapter knows
 * which page is showing; scrolling callbacks are ignored.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener{

    final HomeAdapter owner;

    PageChangeListener(HomeAdapter adapter) {

        this.owner = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Called with the index of the page that became selected, starting at 0.
        owner.currentBannerPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
