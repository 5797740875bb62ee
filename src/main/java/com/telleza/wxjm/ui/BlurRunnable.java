/*
 * Puts a blurred copy of a Glide image on the target's plain ImageView. PhotoLoadTarget posts this
 * to the main looper, and the sharp image goes to the PhotoView.
 */
package com.telleza.wxjm.ui;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.telleza.wxjm.log.BitmapUtils;

import net.qiujuer.genius.blur.StackBlur;

/**
 * @category 图片模糊Runnable
 */

class BlurRunnable implements Runnable {
    final GlideDrawable bitmapResource;

    final PhotoLoadTarget target;


    BlurRunnable(PhotoLoadTarget target, GlideDrawable bitmapResource) {
        this.target = target;
        this.bitmapResource = bitmapResource;
    }

    @Override
    public void run() {
        // The drawable is turned into a Bitmap first because StackBlur works on bitmaps.
        target.imageView.setImageBitmap(StackBlur
                .blurNativelyPixels(BitmapUtils.drawableToBitmap(bitmapResource), 48, true));
    }
}
