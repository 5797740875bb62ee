/*
 * View holder for one store image cell. It looks up the photo, overlay, count text and mask views,
 * and sizes the photo and overlay as equal squares.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.DensityUtil;

class StoreImageHolder
{
    ImageView photo;
    ImageView photoOverlay;
    TextView countText;
    View moreMask;
    final StoreImageAdapter adapter;

    StoreImageHolder(StoreImageAdapter storeimageadapter, View view)
    {
        adapter = storeimageadapter;
        photo = (ImageView)view.findViewById(R.id.photo);
        photoOverlay = (ImageView)view.findViewById(R.id.photo_overlay);
        countText = (TextView)view.findViewById(R.id.count_text);
        moreMask = view.findViewById(R.id.more_mask);
        // Three square thumbnails per row
        int i = (DensityUtil.getScreenWidth(storeimageadapter.context) - DensityUtil.dp2px(50F)) / 3;
        // On a 1080px screen where 50dp is 150px, each side is (1080 - 150) / 3 = 310px, and
        // integer division drops any remainder.
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)photo.getLayoutParams();
        layoutparams.width = i;
        layoutparams.height = i;
        photo.setLayoutParams(layoutparams);
        // The photo and overlay share one params object, so they always get the same square size.
        photoOverlay.setLayoutParams(layoutparams);
        // The adapter sets this same holder as the tag again after construction.
        view.setTag(this);
    }
}
