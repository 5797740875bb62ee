/*
 * Uploader for the profile picture. Add goes straight to a single-image pick, and the form carries
 * the file field name and a 150x150 thumbnail size. The target is ApiUrls.userPortrait, and
 * responses are handled by AvatarUploadRequest.
 */
package com.telleza.wxjm.upload;

import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.network.volley.HttpMultiRequest;
import com.telleza.wxjm.network.volley.MultipartRequestParams;
import com.telleza.wxjm.ui.BaseActivity;

/**
 * 头像上传
 */
public class AvatarUploader extends AbstractUploader {

    public AvatarUploader(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onAddClick() {
        // Skips the dialog. The single-pick result (1004) goes to processForEditor, which opens
        // UpdataPhotoActivity instead of uploading directly.
        pickSingleImage();
    }

    @Override
    public MultipartRequestParams buildParams(UploadImageItem item) {
        MultipartRequestParams params = new MultipartRequestParams();
        // Tells the server which form field holds the file.
        params.put("pic_name", getFieldName());
        params.put("thumb_w", "150");
        params.put("thumb_h", "150");

        return params;
    }

    @Override
    public String getUploadUrl() {
        return ApiUrls.userPortrait;
    }

    @Override
    protected HttpMultiRequest createRequest(MultipartRequestParams params, UploadImageItem item) {
        return new AvatarUploadRequest(this, getUploadUrl(), params, "data", item);
    }
}
