/*
 * Opens the full-screen image viewer on all of a post's images, starting at the one the user
 * tapped in the image strip.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.telleza.wxjm.data.model.group.MultipleImage;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.ui.BigImageViewActivity;
import com.telleza.wxjm.ui.widget.ImageClickListener;

import java.util.ArrayList;

class ImageItemClickListener implements ImageClickListener {
    final PostAdapter adapter;
    final PostDetail detail;

    ImageItemClickListener(PostAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onItemClick(LinearLayout parent, View child, final int position) {
        // The image addresses are rebuilt on every tap from detail.image, in list order, so the
        // viewer can page through all of them.
        ArrayList<CharSequence> images = new ArrayList<CharSequence>();
        for (MultipleImage image : detail.image) {
            images.add(image.image);
        }

        // position comes straight from the image strip and becomes the viewer's starting index;
        // for example, tapping the third image passes 2.
        BigImageViewActivity.start(adapter.context, images, position);
    }
}
