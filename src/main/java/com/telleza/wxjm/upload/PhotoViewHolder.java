/*
 * Keeps the image, overlay and delete views of one photo tile, and stores itself as the view's tag
 * so getView can reuse it.
 */
package com.telleza.wxjm.upload;

import android.view.View;
import android.widget.ImageView;

import com.telleza.wxjm.R;

class PhotoViewHolder {
    final PhotoGridAdapter adapter;

    ImageView imageView;
    View overlayView;
    View deleteButton;

    PhotoViewHolder(PhotoGridAdapter adapter, View view) {
        this.adapter = adapter;
        imageView = (ImageView) view.findViewById(R.id.id_image);
        overlayView = view.findViewById(R.id.id_overlay);
        deleteButton = view.findViewById(R.id.id_delete);
        view.setTag(this);
    }
}
