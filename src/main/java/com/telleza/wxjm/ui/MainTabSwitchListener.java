/*
 * Login callback for a bottom tab of MainActivity. After login it moves the pager and the tab
 * strip to targetIndex and hides the header spacer and bottom layout. If the login is dismissed,
 * it only returns the pager to page 0.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.view.View;

import com.telleza.wxjm.ui.adapter.SimpleFragmentPagerAdapter;
import com.telleza.wxjm.ui.fragment.ChannelTabsFragment;
import com.telleza.wxjm.ui.fragment.HomeFragment;
import com.telleza.wxjm.ui.view.LoginCallback;

/**
 * 底部Tab的登录回调：登录后切换到对应tab，取消时回到第一个tab。
 */
class MainTabSwitchListener implements LoginCallback {
    final MainActivity owner;
    final int targetIndex;

    MainTabSwitchListener(MainActivity outer, int idx) {
        this.owner = outer;
        this.targetIndex = idx;
    }

    @Override
    public void onLoggedIn(Context ctx) {
        // 把ViewPager切到目标tab
        owner.viewPager.setCurrentItem(targetIndex, false);
        owner.headerSpacer.setVisibility(View.GONE);
        owner.bottomLayout.setVisibility(View.GONE);
        // 选中目标tab
        owner.start.getTabAt(targetIndex).select();
        // 第5个tab时让首页的第一个子页面重新加载
        if (targetIndex == 4) {
            // For index 4, fragment 0 must be a HomeFragment and its pager's first page a
            // ChannelTabsFragment, or the casts throw. A null pager adapter skips the reload.
            SimpleFragmentPagerAdapter pageAdapter = ((HomeFragment) owner.fragments.get(0)).getPagerAdapter();
            if (pageAdapter != null) {
                ChannelTabsFragment tabsFragment = (ChannelTabsFragment) pageAdapter.getItem(0);
                tabsFragment.loadChannels();
            }
        }
    }

    @Override
    public void onDismissed() {
        owner.viewPager.setCurrentItem(0, false);
    }
}
