/*
 * Page listener that keeps the banner title and indicator on the image being shown and, when the
 * carousel has several banners, makes it loop by jumping from a padding page to the real page it
 * copies.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v4.view.ViewPager;

import com.telleza.wxjm.data.model.FocusImage;

class FocusPageListener implements ViewPager.OnPageChangeListener {

    final DiscoverFragment fragment;

    FocusPageListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position,
            float positionOffset,
            int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reduces the page to the bannerCount + 2 pages of the padded carousel before
        // getNextBannerIndex picks the image index.
        int pos = position % (fragment.bannerCount + 2);
        int next = fragment.getNextBannerIndex(pos, fragment.bannerCount,
                fragment.hasMultipleBanners);
        FocusImage image = fragment.bannerAdapter.getImage(next);
        fragment.bannerTitle.setText(image.title);
        fragment.bannerIndicator.setSelectedPosition(next);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            return;
        }
        if (!fragment.hasMultipleBanners) {
            return;
        }
        // This runs only once scrolling has settled: with 3 images the adapter has 5 pages, so
        // page 0 jumps to 3 and page 4 jumps to 1, without animation so the jump is not seen.
        final int position = fragment.bannerPager.getCurrentItem();
        final int adapterCount = fragment.bannerPager.getAdapter().getCount();
        if (position == 0) {
            fragment.bannerPager.setCurrentItem(adapterCount - 2, false);
        } else if (position == (adapterCount - 1)) {
            fragment.bannerPager.setCurrentItem(1, false);
        }
    }
}
