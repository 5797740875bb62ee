/*
 * Click handler for a post's image area: it collects the image addresses of one post and opens the
 * full-screen viewer on them.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.MultipleImage;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.ui.BigImageViewActivity;

import java.util.ArrayList;

final class PlateImageClickListener implements View.OnClickListener {
    final PlateDetailAdapter adapter;
    final PostDetail detail;

    PlateImageClickListener(PlateDetailAdapter owner, PostDetail post) {
        adapter = owner;
        this.detail = post;
    }

    @Override
    public void onClick(View view) {
        // Opens the viewer on all post images, starting from the first.
        ArrayList<CharSequence> images = new ArrayList();
        // List order follows detail.image, so viewer index 0 is the post's first image;
        // detail.image must not be null, and an empty list opens the viewer with no images.
        for(MultipleImage clickImage: detail.image) {
            images.add(clickImage.image);
        }
        BigImageViewActivity.start(adapter.context, images, 0);
    }
}
