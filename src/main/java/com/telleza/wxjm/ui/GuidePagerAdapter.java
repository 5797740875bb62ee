/*
 * Pager adapter that shows one inflated guide_page for each entry in the activity's guideImages
 * resource array. Each page's view is also the key object returned to the pager, so
 * isViewFromObject compares identity and destroyItem removes that same view. Only the last page
 * gets a click listener, and that listener leaves the guide.
 */
package com.telleza.wxjm.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.telleza.wxjm.R;

class GuidePagerAdapter extends PagerAdapter
{
    final SplanActivity activity;

    public GuidePagerAdapter(SplanActivity splanactivity)
    {
        super();
        activity = splanactivity;
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        return createPageView(viewgroup, i);
    }

    @Override
    public int getCount() {
        return activity.guideImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object object) {
        viewgroup.removeView((View) object);
    }

    public View createPageView(ViewGroup viewgroup, int i)
    {
        // Inflated with attachToRoot false and then added explicitly below, so the view joins the
        // container exactly once.
        View view = LayoutInflater.from(activity).inflate(R.layout.guide_page, viewgroup, false);
        ImageView imageview = (ImageView)view.findViewById(R.id.guide_image);
        imageview.setImageResource(activity.guideImages[i]);
        // With 4 images, only position 3 counts as the last page and gets the enter listener.
        if(i == -1 + activity.guideImages.length)
        {
            imageview.setOnClickListener(new GuideEnterListener(this));
        }
        viewgroup.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
