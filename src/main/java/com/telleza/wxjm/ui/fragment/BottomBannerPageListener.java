/*
 * Keeps the bottom banner's title and dot indicator in step with its looping pager, and moves the
 * pager from a placeholder end page to the real page showing the same image. All counts, flags,
 * views and the adapter are read from the HomeFragment host.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v4.view.ViewPager;

import com.telleza.wxjm.data.model.FocusImage;

class BottomBannerPageListener implements ViewPager.OnPageChangeListener {

    final HomeFragment host;

    BottomBannerPageListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        int i = position % (host.bottomBannerCount + 2);
        int p = host.wrapIndex(i, host.bottomBannerCount, host.bottomBannerLooping);
        FocusImage image = host.bottomBannerAdapter.getImage(p);
        host.bottomBannerTitle.setText(image.title);
        host.bottomBannerIndicator.setPosition(p);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 停在首尾的占位页时，无动画跳到对应的真实页
        if (state == ViewPager.SCROLL_STATE_IDLE && host.bottomBannerLooping) {
            int position = host.bottomBannerPager.getCurrentItem();
            int m = host.bottomBannerPager.getAdapter().getCount();
            // The pager count m is the image count plus 2. With 3 images m is 5, so coming to rest
            // on page 0 jumps to page 3, and coming to rest on page 4 jumps to page 1.
            if(position == 0) {
              host.bottomBannerPager.setCurrentItem(m -2,false);
            }else if(position == m-1) {
                host.bottomBannerPager.setCurrentItem(1,false);
            }

        }
    }

}
