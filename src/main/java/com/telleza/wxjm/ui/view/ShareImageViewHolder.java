/*
 * Row holder for ShareImagesAdapter. It caches the content_image ImageView of an inflated item, so
 * recycled rows skip findViewById.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;
import android.widget.ImageView;

import com.telleza.wxjm.R;

final class ShareImageViewHolder {
	ShareImagesAdapter adapter;
    ImageView image;
    public ShareImageViewHolder(ShareImagesAdapter adapter, View converView) {
        super();
        this.adapter = adapter;
        image = (ImageView) converView.findViewById(R.id.content_image);
    }
}
