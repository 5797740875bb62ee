/*
 * Opens the full-screen image viewer on all of a post's images when the image strip as a whole is
 * tapped rather than one item.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.MultipleImage;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.ui.BigImageViewActivity;

import java.util.ArrayList;

class ImagesViewClickListener implements View.OnClickListener {
    final PostAdapter adapter;
    final PostDetail detail;

    ImagesViewClickListener(PostAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        ArrayList<CharSequence> images = new ArrayList<CharSequence>();
        for (MultipleImage image : detail.image) {
            images.add(image.image);
        }

        // Starts at index 0, because a tap on the container carries no item position, unlike
        // ImageItemClickListener.
        BigImageViewActivity.start(adapter.context, images, 0);
    }
}
