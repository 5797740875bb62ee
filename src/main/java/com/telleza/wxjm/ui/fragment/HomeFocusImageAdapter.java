/*
 * Pager adapter for a focus-image banner. It holds the image list and, when there are two or more
 * images, reports one extra placeholder page at each end. Each pager position is mapped back to an
 * image, whose picture is loaded into an inflated ImageView. getCount refreshes the cached image
 * count, and the position mapping then reads that cached value.
 */
package com.telleza.wxjm.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.FocusImage;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class HomeFocusImageAdapter extends PagerAdapter {

    List<FocusImage> images = new ArrayList<FocusImage>();
    private int cachedCount;
    final HomeFragment host;

    public HomeFocusImageAdapter(HomeFragment host) {
        this.host = host;
    }

    public FocusImage getImage(int i) {
        // Returns null for an empty list instead of throwing; a non-empty list still throws for an
        // index outside it.
        return images != null && images.size() > 0 ? images.get(i) : null;
    }

    @Override
    public int getCount() {
        cachedCount = images.size();
        // One image gives one page and none gives zero. Three images give 5 pages: a copy of the
        // last image comes first and a copy of the first image comes last.
        return cachedCount == 1 ? 1 : cachedCount > 1 ? cachedCount + 2 : 0;
    }

    public int getImageCount() {
        return images.size();
    }

    private int toRealPosition(int position) {
        int count = getImageCount();
        if (count > 1) {
            if (position == 0) {
                position = cachedCount - 1;
            } else if (position > cachedCount) {
                position = 0;
            } else {
                position = position - 1;
            }
        }
        return position;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        ImageView view = (ImageView) LayoutInflater.from(host.activity).inflate(R.layout.item_pager_image_view, container, false);
        position = toRealPosition(position);
        FocusImage bannerAd = getImage(position);

        if (bannerAd != null) {
            ImageLoader.load(host.activity, bannerAd.image, view);
        }
        container.addView(view);
        return view;
    }

}
