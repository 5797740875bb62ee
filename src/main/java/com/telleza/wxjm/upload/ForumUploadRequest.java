/*
 * Default multipart request for forum images. A success code with data and an imgid >= 0 marks the
 * item as done, stores the image id and possibly the url, and calls onItemUploaded. Any other
 * response, or an error, removes the item from the uploader's list and calls onItemFailed.
 */
package com.telleza.wxjm.upload;

import android.text.TextUtils;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.forum.ForumUploadResult;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpMultiRequest;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.MultipartRequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 论坛图片上传的 Request
 */
class ForumUploadRequest extends HttpMultiRequest<ForumUploadResult> {
    final AbstractUploader uploader;
    final UploadImageItem item;

    public ForumUploadRequest(AbstractUploader uploader,
                              String url, MultipartRequestParams params, String fileKey, UploadImageItem item) {
        super(url, params, fileKey);
        this.uploader = uploader;
        this.item = item;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers come from ApiParams applied to an empty map.
        Map<String, String> params = new HashMap<String, String>();
        return ApiParams.buildRequestParams(params);
    }

    @Override
    protected void onResponse(HttpResult<ForumUploadResult> httpResult) {
        ResultCode code = ResultCode.fromCode(uploader.activity, httpResult.code);
        // An imgid of 0 counts as success; only negative ids fail.
        if (code == ResultCode.SUCCESS &&
                httpResult.data != null && httpResult.data.imgid >= 0) {
            item.uploading = false;
            item.imageId = httpResult.data.imgid;
            // The url is set only when member_avatar is non-empty; otherwise the item keeps its
            // earlier url.
            if (!TextUtils.isEmpty(httpResult.data.member_avatar)) {
                item.url = httpResult.data.member_avatar;
            }
            if (uploader.listener != null) {
                uploader.listener.onItemUploaded(item);
            }
        } else {
            uploader.items.remove(item);
            if (uploader.listener != null) {
                uploader.listener.onItemFailed(item);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // Errors are treated like a rejected response.
        uploader.items.remove(item);
        if (uploader.listener != null) {
            uploader.listener.onItemFailed(item);
        }
    }
}
