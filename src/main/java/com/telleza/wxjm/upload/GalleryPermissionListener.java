/*
 * Dexter listener used by pickSingleImage. When storage permission is granted, it opens
 * MultiImageSelectorActivity in single mode (select_count_mode 0) with request code 1004. When it
 * is denied, it shows the picker dialog again.
 */
package com.telleza.wxjm.upload;

import android.content.Intent;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

class GalleryPermissionListener implements PermissionListener {
    final AbstractUploader uploader;

    GalleryPermissionListener(AbstractUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // Registers the uploader first so the activity passes the 1004 result back to it.
        uploader.activity.setLifecycleListener(uploader);
        Intent intent = new Intent(uploader.activity, MultiImageSelectorActivity.class);
// 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
// 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
        intent.putExtra("select_count_mode", 0);
        // Code 1004 routes the chosen path to processForEditor.
        uploader.activity.startActivityForResult(intent, 1004);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        uploader.showPickerDialog();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues the request without showing a rationale.
        token.continuePermissionRequest();
    }
}
