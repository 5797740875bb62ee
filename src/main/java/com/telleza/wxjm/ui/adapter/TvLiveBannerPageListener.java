/*
 * Keeps the banner row's title and indicator in sync with the pager. Only onPageSelected does any
 * work; both other callbacks are empty.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v4.view.ViewPager;

import com.telleza.wxjm.data.model.FocusImage;

class TvLiveBannerPageListener implements ViewPager.OnPageChangeListener {
    final TvLiveListAdapter adapter;
    final BannerHolder holder;

    TvLiveBannerPageListener(TvLiveListAdapter adapter, BannerHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int page) {
        // The title comes from bannerAdapter for the raw page number. The indicator uses page
        // modulo the image count: with 3 images, page 30001 selects pointer 1. An image count of 0
        // would divide by zero, but TvLiveListAdapter attaches this listener only when there are
        // images.
        FocusImage image = adapter.bannerAdapter.getImage(page);

        //设置轮播器顶部标题文本
        holder.titleText.setText(image.title);
        //设置轮播器指示器跟随页码移动
        holder.indicatorLine.setSelectedPointer(page % adapter.bannerAdapter.getImageCount());
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
