/*
 * Feeds a ViewPager with one full-size, centre-cropped ImageView per FocusImage held in a private
 * list. setFocusImages copies the given list and calls notifyDataSetChanged. Because
 * getItemPosition answers POSITION_NONE, the pager then drops and rebuilds every page from the new
 * list. Each page object is the ImageView itself, which isViewFromObject and destroyItem rely on.
 */
package com.telleza.wxjm.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telleza.wxjm.data.model.FocusImage;
import com.telleza.wxjm.manager.CardNavigator;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of banner images; a tap opens the image's link like the other banners do.
 */
public class BannerPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Holds its own list of the image references, so later changes to the caller's list don't
     * reach the pager until setFocusImages runs again.
     */
    private final List<FocusImage> focusImages = new ArrayList<>();

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the images (null clears them) and refreshes the pages. */
    public void setFocusImages(List<FocusImage> images) {
        focusImages.clear();
        if (images != null) {
            focusImages.addAll(images);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return focusImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final FocusImage image = focusImages.get(position);
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.display(context, image.image, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can open the link; with any other context the tap does
                // nothing.
                if (context instanceof Activity) {
                    // Type 13 passes album_id as the id; every other type passes cid cast to int.
                    CardNavigator.openLink(image.type, (Activity) context,
                            image.type == 13 ? image.album_id : (int) image.cid,
                            image.share_url, image.title, image.url);
                }
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as gone, so notifyDataSetChanged rebuilds all pages instead of keeping
        // ones built from the old list.
        return POSITION_NONE;
    }
}
