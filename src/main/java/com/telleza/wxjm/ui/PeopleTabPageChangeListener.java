package com.telleza.wxjm.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the selected tab in step with a swiped page.
 */
class PeopleTabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PeopleListActivity activity;

    PeopleTabPageChangeListener(PeopleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabLayout.getTabAt(position).select();
    }
}
