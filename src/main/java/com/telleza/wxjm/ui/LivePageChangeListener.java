/*
 * Receives ViewPager page events for ZhiboActivity. All three callbacks are empty, so scrolling or
 * selecting a page changes no state here.
 */
package com.telleza.wxjm.ui;

import android.support.v4.view.ViewPager;

class LivePageChangeListener implements ViewPager.OnPageChangeListener {

    final ZhiboActivity activity;

    LivePageChangeListener(ZhiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int index) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
