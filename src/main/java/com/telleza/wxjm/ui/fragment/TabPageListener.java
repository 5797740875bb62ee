/*
 * Keeps both tab rows in step with the content pager: a selected page selects the same index in
 * each row. It then asks MainActivity, when it hosts the fragment, to reload the notice summary.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.telleza.wxjm.ui.MainActivity;

class TabPageListener extends ViewPager.SimpleOnPageChangeListener {

    final HomeFragment host;

    TabPageListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onPageSelected(int position) {
        host.primaryTabs.getTabAt(position).select();
        host.secondaryTabs.getTabAt(position).select();
        FragmentActivity fa = host.getActivity();
        if (fa != null && fa instanceof MainActivity){
            ((MainActivity) fa).loadNoticeSummary();
        }
    }

}
