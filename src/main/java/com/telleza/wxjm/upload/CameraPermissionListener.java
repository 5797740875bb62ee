/*
 * Dexter listener used by pickImages. When storage permission is granted, it opens
 * MultiImageSelectorActivity in multi mode with request code 1003, capped at the given count. When
 * it is denied, it shows the picker dialog again.
 */
package com.telleza.wxjm.upload;

import android.content.Intent;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

class CameraPermissionListener implements PermissionListener {
    final AbstractUploader uploader;
    /**
     * Holds the maximum number of images to select, not a request code.
     */
    final int requestCode;

    CameraPermissionListener(AbstractUploader uploader, int maxImageCount) {
        this.uploader = uploader;
        this.requestCode = maxImageCount;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // Must come before startActivityForResult so the activity sends the result back to this
        // uploader.
        uploader.activity.setLifecycleListener(uploader);
        Intent intent = new Intent(uploader.activity, MultiImageSelectorActivity.class);
// 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
// 最大图片选择数量
        intent.putExtra("max_select_count", requestCode);
// 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
        intent.putExtra("select_count_mode", 1);
        // Code 1003 leads to CompressFilesTask in onActivityResult.
        uploader.activity.startActivityForResult(intent, 1003);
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
