/*
 * Forwards every touch on the banner's touch area to the holder's auto-scrolling pager, so swiping
 * that area moves the pager.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final CityLifeBannerViewHolder holder;
    final HomeAdapter adapter;

    BannerTouchListener(CityLifeBannerViewHolder holder, HomeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * The pager's own dispatch result is returned, so the touch area consumes a gesture only when
     * the pager does.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 简单传递触摸事件到ViewPager中
        return holder.bannerPager.dispatchTouchEvent(event);
    }
}
