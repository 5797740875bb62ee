/*
 * Background task started for request 1003. It runs processFile on each selected path in turn, and
 * each file starts its own upload.
 */
package com.telleza.wxjm.upload;

import com.telleza.wxjm.network.task.BaseAsyncTask;

import java.io.File;
import java.util.List;

class CompressFilesTask extends BaseAsyncTask<Object, Object, Object> {
    final AbstractUploader uploader;
    final List files;

    CompressFilesTask(AbstractUploader uploader, List resultss) {
        this.uploader = uploader;
        files = resultss;
    }

    @Override
    protected Object runInBackground(Object... objects) {
        for (Object obj : files) {
            // The list is raw, so each element is cast; a non-String element would throw
            // ClassCastException.
            String s = (String) obj;
            uploader.processFile(new File(s));
        }
        return null;
    }
}
