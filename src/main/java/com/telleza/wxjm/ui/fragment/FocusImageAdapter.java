/*
 * Pager adapter for the banner images that feeds a looping carousel: with more than one image it
 * reports two extra pages, one at each end, showing copies of the last and first image. setImages
 * replaces the list, and getCount records the image count in a field. getRealPosition uses that
 * field to map each pager page back to an image index before instantiateItem inflates and binds
 * the page.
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

/**
 * 轮播图Adapter
 */
class FocusImageAdapter extends PagerAdapter {

    final DiscoverFragment fragment;
    /**
     * Image count recorded by the last getCount call; getRealPosition reads it, so it is current
     * only after the pager has asked for the count.
     */
    private int count;
    List<FocusImage> images = new ArrayList<>();

    public FocusImageAdapter(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    public void setImages(List<FocusImage> data) {
        images.clear();
        if (data != null) {
            images.addAll(data);
        }
        notifyDataSetChanged();
    }

    public FocusImage getImage(int position) {
        return images.get(position);
    }

    @Override
    public int getCount() {
        count = images.size();
        if (count == 1) {
            return 1;
        } else if (count > 1) {
            // The two padding pages wrap around the ends, e.g. 3 images give 5 pages.
            return count + 2;
        } else {
            return 0;
        }
    }

    public int getImageCount() {
        return images.size();
    }

    /**
     * Maps a pager page to an image index: with 3 images (5 pages), page 0 gives 2, pages 1 to 3
     * give 0 to 2, and page 4 gives 0; a single image maps straight through.
     */
    private int getRealPosition(int position) {
        int pos = position;
        int count = getImageCount();
        if (count > 1) {
            if (position == 0) {
                pos = this.count - 1;
            } else if (position > this.count) {
                pos = 0;
            } else {
                pos = position - 1;
            }
        }
        return pos;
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
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = (ImageView) LayoutInflater.from(fragment.activity).inflate(
                R.layout.view_image, container, false);
        FocusImage image = getImage(getRealPosition(position));
        // The view is added to the container only when an image exists for the position.
        if (image != null) {
            ImageLoader.display(fragment.activity, image.image, view);
            container.addView(view);
            view.setOnClickListener(new FocusImageClickListener(this, image));
        }
        return view;
    }
}
