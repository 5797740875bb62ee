/*
 * Multipart request for avatar uploads, created by AvatarUploader.createRequest and executed in
 * AbstractUploader.upload. A success code with a non-empty url marks the item as done, stores the
 * url and calls onItemUploaded. Any other response, or an error, removes the item from the
 * uploader's list and calls onItemFailed.
 */
package com.telleza.wxjm.upload;

import android.text.TextUtils;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.share.ShareUploadResult;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpMultiRequest;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.MultipartRequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 头像上传的 Request
 */
class AvatarUploadRequest extends HttpMultiRequest<ShareUploadResult> {
    final AvatarUploader uploader;
    final UploadImageItem item;

    public AvatarUploadRequest(AvatarUploader uploader, String url, MultipartRequestParams params, String fileKey, UploadImageItem item) {
        super(url, params, fileKey);
        this.uploader = uploader;
        this.item = item;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are built by ApiParams from an empty map; unlike ShareUploadRequest, no form
        // params go into the headers.
        Map<String, String> params = new HashMap<String, String>();
        return ApiParams.buildRequestParams(params);
    }

    @Override
    protected void onResponse(HttpResult<ShareUploadResult> httpResult) {
        // Only SUCCESS together with non-null data and a non-empty url counts as success.
        ResultCode code = ResultCode.fromCode(uploader.activity, httpResult.code);
        if (code == ResultCode.SUCCESS &&
                (httpResult.data != null && !TextUtils.isEmpty(httpResult.data.url))) {
            item.uploading = false;
            item.url = httpResult.data.url;
            if (uploader.listener != null) {
                uploader.listener.onItemUploaded(item);
            }
        } else {
            // Removes the item directly in the callback, not through the uploader's task queue.
            uploader.items.remove(item);
            if (uploader.listener != null) {
                uploader.listener.onItemFailed(item);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // Transport and parse errors get the same handling as a rejected response.
        uploader.items.remove(item);
        if (uploader.listener != null) {
            uploader.listener.onItemFailed(item);
        }
    }
}
