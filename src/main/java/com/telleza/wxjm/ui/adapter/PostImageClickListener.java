/*
 * Opens the large image viewer for an expert's post images. The constructor copies each image URL
 * from the post list, and a click starts the viewer with those URLs and the tapped slot's index.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.ExpertUser;
import com.telleza.wxjm.ui.BigImageViewActivity;

import java.util.ArrayList;
import java.util.List;

class PostImageClickListener implements View.OnClickListener {
    final ExpertUserAdapter adapter;
    private ArrayList<CharSequence> imageUrls;
    private int clickIndex;

    public PostImageClickListener(ExpertUserAdapter adapter, int clickIndex, List postimage) {
        this.adapter = adapter;
        this.clickIndex = clickIndex;
        this.imageUrls = new ArrayList();
        // The raw list is cast, so its entries must be ExpertUser.PostimageBean.
        for (ExpertUser.PostimageBean b : (List<ExpertUser.PostimageBean>)postimage) {
            imageUrls.add(b.image);
        }
    }

    @Override
    public void onClick(View v) {
        BigImageViewActivity.start(adapter.context, imageUrls, clickIndex);
    }
}
