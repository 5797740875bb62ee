/*
 * Worker thread that fetches the share image with Glide and sets it as the thumbnail. When
 * StorageUtil reports storage available, it saves the image and points the model's imageUri at the
 * saved file. It then posts WeiboSendRunnable to the UI thread.
 */
package com.telleza.wxjm.manager;

import android.graphics.Bitmap;

import cn.rentevik.platform.ShareModel;

import com.bumptech.glide.Glide;
import com.telleza.wxjm.log.StorageUtil;

import java.io.File;
import java.util.concurrent.ExecutionException;

class WeiboShareTask extends Thread {
    final ShareHelper helper;
    final String imageUri;
    final ShareModel shareModel;

    WeiboShareTask(ShareHelper helper, String imageUri, ShareModel shareModel) {
        this.helper = helper;
        this.imageUri = imageUri;
        this.shareModel = shareModel;
    }

    @Override
    public void run() {
        try {
            Bitmap share_bitmap = (Bitmap) Glide.with(helper.activity).load(imageUri).asBitmap().into(-1, -1).get();
            shareModel.setThumbnail(share_bitmap);

            File share_file = null;
            // With no bitmap or no storage, imageUri keeps its original value.
            if (share_bitmap != null && StorageUtil.isAvailable()) {
                share_file = new File(StorageUtil.saveBitmap(share_bitmap));
            }

            if (share_file != null) {
                shareModel.setImageUri(share_file.getAbsolutePath());
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        helper.activity.runOnUiThread(new WeiboSendRunnable(this));
    }
}
