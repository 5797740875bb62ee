/*
 * Opens the full-screen viewer on the first image when the post's image view as a whole is
 * clicked, building the list from posterContent.image at click time. PostDetailAdapter attaches it
 * only when that list is non-empty.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.MultipleImage;
import com.telleza.wxjm.ui.BigImageViewActivity;

import java.util.ArrayList;

class PostDetailImageClickListener implements View.OnClickListener {
    final PostDetailAdapter adapter;
    PostDetailImageClickListener(PostDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ArrayList<CharSequence> images = new ArrayList<>();
        for (MultipleImage multipleImage : adapter.posterContent.image) {
            images.add(multipleImage.image);
        }
        BigImageViewActivity.start(adapter.context, images, 0);
    }
}
