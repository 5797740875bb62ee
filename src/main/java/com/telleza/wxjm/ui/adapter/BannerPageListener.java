/*
 * Keeps the banner's caption and dot indicator in step with the pager. When a page is selected, it
 * reads that page's FocusImage from the adapter's banner adapter and shows its title. It then
 * moves the dot to the page index modulo the image count, so with 3 images page 30001 gives dot 1.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v4.view.ViewPager;

import com.telleza.wxjm.data.model.FocusImage;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final CardListAdapter adapter;
    final BannerViewHolder holder;

    BannerPageListener( CardListAdapter cardListAdapter, BannerViewHolder bannerViewHolder) {
        adapter = cardListAdapter;
        holder = bannerViewHolder;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        FocusImage feedEntity = adapter.bannerAdapter
                .getImage(index);
        holder.titleView.setText(feedEntity.title);
        // 切换底部小圆点的指示
        holder.pointersView.setCurrentPoint(index
                % adapter.bannerAdapter.getImageCount());

    }
}
