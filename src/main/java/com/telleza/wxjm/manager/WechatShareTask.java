/*
 * Worker thread that fetches the share image with Glide, shrinks it through WechatManager.zoomOut
 * and stores it as the model's thumbnail. It then posts WechatSendRunnable to the UI thread.
 */
package com.telleza.wxjm.manager;

import android.graphics.Bitmap;

import cn.rentevik.platform.ShareModel;
import cn.rentevik.platform.WechatManager;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

class WechatShareTask extends Thread {
    final ShareHelper helper;
    final String imageUri;
    final ShareModel shareModel;
    final int shareType;

    WechatShareTask(ShareHelper helper, String imageUri, ShareModel shareModel, int shareType) {
        this.helper = helper;
        this.imageUri = imageUri;
        this.shareModel = shareModel;
        this.shareType = shareType;
    }

    @Override
    public void run() {
        try {
            // A blocking get, which is why this runs on its own thread; both size arguments are
            // passed as -1.
            Bitmap share_bitmap = (Bitmap) Glide.with(helper.activity).load(imageUri).asBitmap().into(-1, -1).get();
            shareModel.setThumbnail(share_bitmap);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = WechatManager.getInstance(helper.activity).zoomOut(shareModel.getThumbnail());
        shareModel.setThumbnail(bitmap);
        helper.activity.runOnUiThread(new WechatSendRunnable(this));
    }
}
