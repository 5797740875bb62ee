/*
 * List adapter for a store's photo grid that shows at most six thumbnails. setItems also builds
 * imageUrls, a parallel list of every image url. Each thumbnail's click listener passes that list,
 * with its own position, to the full-screen viewer. When there are more than six images, the sixth
 * cell gets an overlay showing how many images are hidden.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.detail.StoreDetail;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoreImageAdapter extends BaseListAdapter<StoreDetail.StoreImage>
{

    /**
     * Filled by setItems in item order, so index i matches adapter position i. It stays null until
     * setItems runs.
     */
    ArrayList<CharSequence> imageUrls;
    final StoreDetailActivity activity;

    public StoreImageAdapter(StoreDetailActivity storedetailactivity, Context context)
    {
        super(context);
        activity = storedetailactivity;
    }

    public int getCount()
    {
        int count = 0;
        // Capped at 6: 9 items give 6, 4 items give 4, and a null list gives 0.
        if (items != null)
            count = items.size() <= 6 ? items.size() : 6;
        return count;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        StoreImageHolder storeimageholder;
        // A recycled view reuses the holder stored in its tag. Otherwise a new cell is inflated
        // and given a holder.
        if (view != null && view.getTag() != null)
        {
            storeimageholder = (StoreImageHolder)view.getTag();
        } else
        {
            view = LayoutInflater.from(context).inflate(R.layout.store_image_item, viewgroup, false);
            storeimageholder = new StoreImageHolder(this, view);
            view.setTag(storeimageholder);
        }
        StoreDetail.StoreImage storeimage = getItem(i);
        ImageLoader.loadImage(context, storeimage.image, storeimageholder.photo);
        // A new listener is created on each bind, so a recycled view always opens the viewer at
        // its current position.
        storeimageholder.photo.setOnClickListener(new StoreImageClickListener(this, i));
        // Only index 5, the last visible cell, shows the overlay. For example, 9 items produce the
        // label 还有3张, three images beyond the six shown.
        if (items.size() > 6 && i == 5)
        {
            storeimageholder.photoOverlay.setVisibility(View.VISIBLE);
            storeimageholder.moreMask.setVisibility(View.VISIBLE);
            storeimageholder.countText.setVisibility(View.VISIBLE);
            TextView textview = storeimageholder.countText;
            StringBuilder stringbuilder = (new StringBuilder()).append("还有");
            int j = items.size();
            textview.setText(stringbuilder.append(j - 6).append("张").toString());
        } else
        {
            // Hidden explicitly because a recycled view may still show the overlay from an earlier
            // bind.
            storeimageholder.photoOverlay.setVisibility(View.GONE);
            storeimageholder.moreMask.setVisibility(View.GONE);
            storeimageholder.countText.setVisibility(View.GONE);
        }
        return view;
    }

    protected List<StoreDetail.StoreImage> createItemList()
    {
        return new ArrayList<>();
    }

    public void setItems(List<StoreDetail.StoreImage> list)
    {
        super.setItems(list);
        imageUrls = new ArrayList<>();
        StoreDetail.StoreImage storeimage;
        // Covers the whole list, not just the six shown, so the viewer can page through every
        // image.
        for (Iterator iterator = items.iterator(); iterator.hasNext(); imageUrls.add(storeimage.image))
            storeimage = (StoreDetail.StoreImage)iterator.next();

    }
}
