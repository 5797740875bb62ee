/*
 * Pager adapter that shows a list of image URLs as zoomable PhotoView pages. Its list is private
 * and is replaced only through setImages. instantiateItem inflates a page for each position,
 * starts a Glide load into an ImageLoadTarget that receives the page's progress bar and image
 * view, and adds the page to the pager. Each page view is itself the key object, so
 * isViewFromObject compares by identity and destroyItem just removes it.
 */
package com.telleza.wxjm.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.telleza.wxjm.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

class BigImagePagerAdapter extends PagerAdapter {
    final BigImageViewActivity activity;
    private List<String> images = new ArrayList<>();

    BigImagePagerAdapter(BigImageViewActivity activity, ArrayList images) {
        this.activity = activity;
        setImages(images);
    }

    /**
     * Clears the adapter's own list and then copies the given entries into it, so later changes to
     * the caller's list do not show; null yields an empty pager. notifyDataSetChanged must follow
     * so that the pager reads getCount again.
     */
    public void setImages(List<String> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public View createPage(ViewGroup pager, int position) {
        // Inflated with attachToRoot false, so the page joins the pager only through the addView
        // below, and only for a valid position. An out-of-range position returns a page that is
        // never added.
        View page = LayoutInflater.from(pager.getContext()).inflate(R.layout.item_image_pager, pager, false);
        if (position >= 0 && position < images.size()) {
            final PhotoView imageView = (PhotoView) page.findViewById(R.id.big_image_view);
            final ProgressBar progressBar = (ProgressBar) page.findViewById(R.id.image_loading_progress);
            // Progress is shown before the load starts, and ImageLoadTarget receives the bar
            // together with the image view.
            progressBar.setVisibility(View.VISIBLE);
            imageView.setOnViewTapListener(new PhotoViewTapListener(this));
            if (position < images.size()) {
                Glide.with(activity).load(images.get(position)).into(new ImageLoadTarget(this, progressBar, imageView));
            } else {
                imageView.setImageResource(R.mipmap.empty_photo);
            }
            pager.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }
}
