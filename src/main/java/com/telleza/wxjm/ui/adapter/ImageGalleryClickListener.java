/*
 * Opens the full-screen image viewer when one picture in the post's image strip is tapped, passing
 * every image path of posterContent.image in order and starting at the tapped position.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.telleza.wxjm.data.model.group.MultipleImage;
import com.telleza.wxjm.ui.BigImageViewActivity;

import java.util.ArrayList;

class ImageGalleryClickListener implements com.telleza.wxjm.ui.widget.ImageClickListener {

    final PostDetailAdapter adapter;
    ImageGalleryClickListener(PostDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(LinearLayout parent, View v, int position) {
        // The list is built at click time, so it matches the post the adapter holds now.
        ArrayList<CharSequence> images = new ArrayList<>();
        for (MultipleImage multipleImage : adapter.posterContent.image) {
            images.add(multipleImage.image);
        }
        BigImageViewActivity.start(adapter.context, images, position);
    }
}
