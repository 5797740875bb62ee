/*
 * Uploader for share images. Add goes straight to a multi-image pick of the slots left out of
 * nine. The form carries the file field name, a 150x150 thumbnail size, the device id and the
 * logged-in user's id and session id. Uploads go to ApiUrls.commonUpload through
 * ShareUploadRequest.
 */
package com.telleza.wxjm.upload;

import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.network.volley.HttpMultiRequest;
import com.telleza.wxjm.network.volley.MultipartRequestParams;
import com.telleza.wxjm.ui.BaseActivity;

/**
 * 上传分享图片
 */
public class ShareUploader extends AbstractUploader {

    public ShareUploader(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onAddClick() {
        // Skips the dialog, e.g. 2 items allow 7 more.
        pickImages(9 - items.size());
    }

    @Override
    public MultipartRequestParams buildParams(UploadImageItem item) {
        MultipartRequestParams params = new MultipartRequestParams();
        params.put("pic_name", getFieldName());
        params.put("thumb_w", "150");
        params.put("thumb_h", "150");
        params.put("devID", AppConfig.getDeviceId());
        // The user id and session id are read on each call, so they follow the current login.
        params.put("uid", LoginManager.getInstance(activity).getUser().id);
        params.put("sessionid", LoginManager.getInstance(activity).getUser().sessionid);

        return params;
    }

    @Override
    public String getUploadUrl() {
        return ApiUrls.commonUpload;
    }

    @Override
    protected HttpMultiRequest createRequest(MultipartRequestParams params, UploadImageItem item) {
        // params is passed twice: once as the multipart body and once as the source for the
        // headers.
        ShareUploadRequest request = new ShareUploadRequest(
                this, getUploadUrl(), params, "data", params, item);
        return request;
    }
}
