/*
 * Handles a tap on one image in a post's image strip: it gathers every image of the post and opens
 * the viewer at the tapped one.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.telleza.wxjm.data.model.group.MultipleImage;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.ui.BigImageViewActivity;
import com.telleza.wxjm.ui.widget.ImageClickListener;

import java.util.ArrayList;
import java.util.Iterator;

final class PlateImageItemClickListener implements ImageClickListener {
    final PlateDetailAdapter adapter;
    final PostDetail detail;

    PlateImageItemClickListener(PlateDetailAdapter owner, PostDetail post) {
        adapter = owner;
        this.detail = post;
    }

    @Override
    public void onItemClick(LinearLayout layout, View view, int position) {
        ArrayList<CharSequence> images = new ArrayList();
        // The raw Iterator needs a cast per element; the list keeps detail.image order so strip
        // positions line up with viewer indices.
        Iterator iterator = detail.image.iterator();

        while (iterator.hasNext()) {
            MultipleImage clickImage = (MultipleImage) iterator.next();
            images.add(clickImage.image);
        }
        // position is passed on unchanged as the start index, so it must follow the same order as
        // detail.image; with three images, position 1 opens on the second.
        BigImageViewActivity.start(adapter.context, images, position);
    }
}
