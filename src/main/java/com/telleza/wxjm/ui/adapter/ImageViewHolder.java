/*
 * Holds the thumbnail ImageView of one grid cell, looked up once so ImageGridAdapter can reuse it
 * through the view's tag.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.telleza.wxjm.R;

class ImageViewHolder {

    final ImageGridAdapter owner;

    ImageView imageView;

    public ImageViewHolder(ImageGridAdapter imageGridAdapter, View convertView) {
        this.owner = imageGridAdapter;
        imageView = (ImageView) convertView.findViewById(R.id.imageView);
    }
}
