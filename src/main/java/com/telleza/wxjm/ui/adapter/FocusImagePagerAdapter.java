/*
 * ViewPager adapter that shows focus images as a carousel that keeps scrolling. With two or more
 * images it reports Integer.MAX_VALUE pages and maps each page position onto the list with modulo,
 * so paging wraps around; a single image gives one page. Each page is a newly inflated ImageView
 * whose click listener hands its image to the shared FocusImageListener.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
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

class FocusImagePagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;

    FocusImageListener listener;

    List<FocusImage> images;

    public FocusImagePagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.images = new ArrayList<>();
    }

    public void setImages(List<FocusImage> images) {
        // The list is emptied first, so a null argument clears the carousel.
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        notifyDataSetChanged();
    }

    public FocusImage getImage(int possion) {
        if (images != null && images.size() > 0) {
            // Example: with 3 images, position 7 gives index 7 % 3 = 1.
            return images.get(possion % images.size());
        }
        return null;
    }

    @Override
    public int getCount() {
        int size;
        if (images != null && images.size() > 0) {
            size = images.size() == 1 ? 1 : Integer.MAX_VALUE;
        } else {
            size = 0;
        }
        return size;
    }

    public int getImageCount() {
        // Real number of images, unlike the page count from getCount.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = (ImageView) inflater.inflate(R.layout.item_focus_image, container, false);
        FocusImage image = getImage(position);
        if (image != null) {
            ImageLoader.display(context, image.image, view);
        }
        view.setOnClickListener(new FocusImageClickListener(this, image));
        container.addView(view);
        // The page view itself is the key object, which matches the identity check in
        // isViewFromObject.
        return view;
    }

    public void setListener(FocusImageListener listener) {
        this.listener = listener;
    }

}
