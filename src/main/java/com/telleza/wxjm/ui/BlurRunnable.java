package com.telleza.wxjm.ui;

import com.telleza.wxjm.log.BitmapUtils;

import net.qiujuer.genius.blur.StackBlur;

/**
 * @category 图片模糊Runnable
 */

class BlurRunnable implements Runnable {
    final com.bumptech.glide.load.resource.a.b bitmapResource;

    final PhotoLoadTarget target;


    BlurRunnable(PhotoLoadTarget target, com.bumptech.glide.load.resource.a.b bitmapResource) {
        this.target = target;
        this.bitmapResource = bitmapResource;
    }

    @Override
    public void run() {
        // Runs on the main thread where it was posted; the bitmap is blurred with radius 48 before
        // it is set.
        target.imageView.setImageBitmap(StackBlur
                .blurNativelyPixels(BitmapUtils.toBitmap(bitmapResource), 48, true));
    }
}
