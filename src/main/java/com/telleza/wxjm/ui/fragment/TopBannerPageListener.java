/*
 * Keeps the top banner's title and dot indicator matched to the pager's current page. Once
 * scrolling stops on a placeholder end page, it jumps without animation to the real page showing
 * the same image. All state comes from the HomeFragment host.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v4.view.ViewPager;

import com.telleza.wxjm.data.model.FocusImage;

class TopBannerPageListener implements ViewPager.OnPageChangeListener {

    final HomeFragment host;

    TopBannerPageListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The modulo leaves positions 0 to count+1 unchanged. With one image, looping is off and
        // the position is 0, which wrapIndex returns as is.
        int i = position % (host.topBannerCount + 2);
        int p = host.wrapIndex(i, host.topBannerCount, host.topBannerLooping);
        FocusImage image = host.topBannerAdapter.getImage(p);
        host.topBannerTitle.setText(image.title);
        host.topBannerIndicator.setPosition(p);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
       // 停在首尾的占位页时，无动画跳到对应的真实页
       if (state == ViewPager.SCROLL_STATE_IDLE && host.topBannerLooping) {
            int position = host.topBannerPager.getCurrentItem();
            int m = host.topBannerPager.getAdapter().getCount();

            if(position == 0) {
              host.topBannerPager.setCurrentItem(m -2,false);
            }else if(position == m-1) {
                host.topBannerPager.setCurrentItem(1,false);
            }

        }
    }

}
