/*
 * Binds the banner row of the card list: the constructor looks up the container, auto-scrolling
 * pager, title and pointer row, and bindBanner pushes the image count into the shared
 * CardListAdapter state before filling the pointers and title.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.widget.AutoScrollViewPager;
import com.telleza.wxjm.ui.widget.RoundPointersLineView;

public class BannerViewHolder extends RecyclerView.ViewHolder
{
    final CardListAdapter adapter;
    RelativeLayout container;
    AutoScrollViewPager viewPager;
    TextView titleView;
    RoundPointersLineView pointersView;
    
    public BannerViewHolder(CardListAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        container = (RelativeLayout)view.findViewById(R.id.item_ad_container);
        viewPager = (AutoScrollViewPager)view.findViewById(R.id.item_ad_vp);
        // The scroll time is set once here, so every later bind reuses the same pager setting.
        viewPager.setScrollTime(2000);
        titleView = (TextView)view.findViewById(R.id.item_ad_title);
        pointersView = (RoundPointersLineView)view.findViewById(R.id.item_ad_indicator);
    }
    
    /**
     * For 3 images this sets pendingCount to 3 and loadingMore to true, then builds three pointers
     * with 0 passed as the second argument, matching the title read from image 0; for 1 image
     * loadingMore stays false; for 0 nothing is drawn.
     */
    void bindBanner(ViewPager vp, FocusImagePagerAdapter adp)
    {
        adapter.pendingCount = adp.getImageCount();
        adapter.loadingMore = adapter.pendingCount > 1;
        if(adp != null && adapter.pendingCount > 0)
        {
            pointersView.initPointers(adapter.pendingCount, 0);
            titleView.setText(adp.getImage(0).title);
        }
    }
}
