/*
 * Multipart request for share images. Headers are built from the form params, and a success code
 * with a non-empty url stores that url on the item and calls onItemUploaded. Any other response,
 * or an error, removes the item from the uploader's list and calls onItemFailed.
 */
package com.telleza.wxjm.upload;

import android.text.TextUtils;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.share.ShareUploadResult;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpMultiRequest;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.MultipartRequestParams;

import java.util.Map;

/**
 * 分享图片上传的 Request
 */
class ShareUploadRequest extends HttpMultiRequest<ShareUploadResult> {
    final ShareUploader uploader;
    /**
     * ShareUploader passes the same params object both as the request body and here, where it is
     * kept for building headers.
     */
    final MultipartRequestParams params;
    final UploadImageItem item;

    public ShareUploadRequest(ShareUploader uploader, String url, MultipartRequestParams multipartRequestParams, String fileKey, MultipartRequestParams params, UploadImageItem item) {
        super(url, multipartRequestParams, fileKey);
        this.uploader = uploader;
        this.params = params;
        this.item = item;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Header map is built from the form params, which include devID, uid and sessionid.
        Map<String, String> map = ApiParams.buildRequestParams(params.getParams());

        return map;
    }

    @Override
    protected void onResponse(HttpResult<ShareUploadResult> httpResult) {
        ResultCode code = ResultCode.fromCode(uploader.activity, httpResult.code);
        if (code == ResultCode.SUCCESS &&
                (httpResult.data != null && !TextUtils.isEmpty(httpResult.data.url))) {
            item.uploading = false;
            item.url = httpResult.data.url;
            // The returned url is stored in both url and imageUrl.
            item.imageUrl = httpResult.data.url;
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
