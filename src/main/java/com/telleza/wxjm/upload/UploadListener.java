package com.telleza.wxjm.upload;

/**
 * 上传回调
 *
 */
public interface UploadListener {

    /**
     * 本地图片加入列表
     * @param item 本地图片项
     */
    void onItemAdded(UploadImageItem item);

    /**
     * 图片上传成功
     *
     * @param item 图片项
     */
    void onItemUploaded(UploadImageItem item);

    /**
     * 图片上传失败
     *
     * @param item 图片项
     */
    void onItemFailed(UploadImageItem item);
}
