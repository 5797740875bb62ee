/*
 * Runnable posted by AbstractUploader.upload. It appends the item to the uploader's shared list
 * and then calls onItemAdded, if a listener is set.
 */
package com.telleza.wxjm.upload;

/**
 * 添加 item
 */
class AddItemTask implements Runnable {
    final AbstractUploader uploader;
    final UploadImageItem item;

    public AddItemTask(AbstractUploader uploader, UploadImageItem item) {
        this.uploader = uploader;
        this.item = item;
    }

    @Override
    public void run() {
        // List.add accepts duplicates, so posting the same item twice lists it twice.
        uploader.items.add(item);
        if (uploader.listener != null) {
            uploader.listener.onItemAdded(item);
        }
    }
}
