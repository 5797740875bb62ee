/*
 * Holds the banner row's auto-scrolling pager and a touch area laid over it. Touches on that area
 * are passed to the pager through BannerTouchListener.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.widget.AutoScrollViewPager;
import com.telleza.wxjm.ui.widget.BannerPagerAdapter;

public class CityLifeBannerViewHolder extends RecyclerView.ViewHolder {
    final HomeAdapter adapter;
    AutoScrollViewPager bannerPager;
    BannerPagerAdapter pagerAdapter;
    LinearLayout touchArea;

    public CityLifeBannerViewHolder(final HomeAdapter homeAdapter, View view) {
        super(view);
        this.adapter = homeAdapter;
        touchArea = (LinearLayout) view.findViewById(R.id.banner_pager_touch_area);
        bannerPager = (AutoScrollViewPager) view.findViewById(R.id.banner_pager);
        // A pager adapter is created for each holder from HomeAdapter's context; this constructor
        // does not set it on bannerPager.
        pagerAdapter = new BannerPagerAdapter(homeAdapter.context);
        // The listener reads holder.bannerPager on every touch, so that field must stay set for as
        // long as the holder is in use.
        touchArea.setOnTouchListener(new BannerTouchListener(this, homeAdapter));
    }
}
