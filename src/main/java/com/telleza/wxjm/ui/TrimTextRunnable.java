/*
 * Cuts the content text back to 400 characters after ContentLengthWatcher finds it too long, using
 * the end index the watcher recorded.
 */
package com.telleza.wxjm.ui;

import android.text.Editable;

/**
 * 裁剪多出的文本
 */
class TrimTextRunnable implements Runnable {

    final ContentLengthWatcher watcher;
    final Editable editable;

    TrimTextRunnable(ContentLengthWatcher watcher, Editable editable) {
        this.watcher = watcher;
        this.editable = editable;
    }

    @Override
    public void run() {
        // Deletes from index 400 to cutOffIndex; for example, a cutOffIndex of 412 removes the
        // last 12 characters and leaves exactly 400.
        editable.delete(400, watcher.cutOffIndex);
    }
}
