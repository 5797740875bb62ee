/*
 * Keeps PersonalHomePageActivity's tab bar in step with its pager: selecting a page selects the
 * tab at the same index.
 */
package com.telleza.wxjm.ui;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final PersonalHomePageActivity activity;

    TabPageChangeListener(PersonalHomePageActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress and scroll state changes are not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.mTab.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
