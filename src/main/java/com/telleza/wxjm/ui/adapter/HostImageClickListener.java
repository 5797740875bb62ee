/*
 * Opens the full-screen image viewer on a host's images, starting at the thumbnail position that
 * ImageClickListener reports.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.telleza.wxjm.data.model.detail.ZhiboDetail;
import com.telleza.wxjm.ui.BigImageViewActivity;
import com.telleza.wxjm.ui.widget.ImageClickListener;

import java.util.ArrayList;

class HostImageClickListener implements ImageClickListener{

    final HostListAdapter adapter;
    final ZhiboDetail.Host host;

    HostImageClickListener(HostListAdapter adapter, ZhiboDetail.Host host) {
        this.adapter = adapter;
        this.host = host;
    }

    @Override
    public void onItemClick(LinearLayout rootView, View view, int position) {
        // A new list is built from host.imgs on each tap, so the viewer gets the images as they
        // are at click time.
        ArrayList<CharSequence> imagesUrls = new ArrayList();
        imagesUrls.addAll(host.imgs);
        // The position is passed unchanged, so it must index host.imgs in the order the thumbnails
        // were laid out.
        BigImageViewActivity.start(adapter.context, imagesUrls, position);
    }
}
