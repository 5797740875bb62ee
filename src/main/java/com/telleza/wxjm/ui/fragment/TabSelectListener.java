/*
 * Tab listener that moves the discover tab pager to the selected tab, but puts tabs 1 and 2 behind
 * login. A logged-out user gets the login screen with a LoginTabCallback holding the tab, and the
 * pager moves only after the login succeeds. Reselect and unselect do nothing.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.design.widget.TabLayout;

import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;

class TabSelectListener implements TabLayout.OnTabSelectedListener {

    final DiscoverFragment fragment;

    TabSelectListener(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final int pos = tab.getPosition();
        if (pos == 2 || pos == 1) {
            if (LoginManager.getInstance(fragment.activity).isLoggedIn()) {
                fragment.tabViewPager.setCurrentItem(pos);
            } else {
                LoginActivity.start(fragment.activity, new LoginTabCallback(this, pos));
            }
        } else {
            fragment.tabViewPager.setCurrentItem(pos);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
