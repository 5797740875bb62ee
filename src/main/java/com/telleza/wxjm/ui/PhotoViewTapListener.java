/*
 * Closes the big-image viewer when the photo is tapped anywhere, ignoring the tap coordinates,
 * through the pager adapter's activity.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

class PhotoViewTapListener implements OnViewTapListener {

    final BigImagePagerAdapter owner;

    PhotoViewTapListener(BigImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onViewTap(View view, float v, float v1) {
        owner.activity.finish();
    }
}
