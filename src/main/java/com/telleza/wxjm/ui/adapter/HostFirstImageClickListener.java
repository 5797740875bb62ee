/*
 * Opens the full-screen image viewer on all of a host's images, starting at the first image.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.detail.ZhiboDetail;
import com.telleza.wxjm.ui.BigImageViewActivity;

import java.util.ArrayList;

class HostFirstImageClickListener implements View.OnClickListener {
    final HostListAdapter adapter;
    final ZhiboDetail.Host host;

    HostFirstImageClickListener(HostListAdapter adapter,
            ZhiboDetail.Host host) {
        this.adapter = adapter;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The URLs are copied into a new ArrayList, which is the list type
        // BigImageViewActivity.start takes.
        ArrayList<CharSequence> imagesUrls = new ArrayList();
        imagesUrls.addAll(host.imgs);
        // Index 0 opens the first image whichever view was tapped.
        BigImageViewActivity.start(adapter.context, imagesUrls,
                0);
    }
}
