/*
 * Runnable posted by AbstractUploader.upload when building or executing the request throws; it
 * removes the item and calls onItemFailed.
 */
package com.telleza.wxjm.upload;

/**
 * 移除 item
 */
class RemoveItemTask implements Runnable {
    final AbstractUploader uploader;
    final UploadImageItem item;

    public RemoveItemTask(AbstractUploader uploader, UploadImageItem item) {
        this.uploader = uploader;
        this.item = item;
    }

    @Override
    public void run() {
        uploader.items.remove(item);
        if (uploader.listener != null) {
            uploader.listener.onItemFailed(item);
        }
    }
}
