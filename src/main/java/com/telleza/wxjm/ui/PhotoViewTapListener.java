package com.telleza.wxjm.ui;

import android.view.View;

import uk.co.senab.photoview.l;

class PhotoViewTapListener implements l {

    final BigImagePagerAdapter owner;

    PhotoViewTapListener(BigImagePagerAdapter owner) {
        this.owner = owner;
    }

    /**
     * Any call closes the owning adapter's activity, ignoring all three arguments.
     */
    @Override
    public void a(View view, float v, float v1) {
        owner.activity.finish();
    }
}
