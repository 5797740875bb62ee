/*
 * Deferred step that deletes everything past the 150th character, up to the cursor end the watcher
 * recorded.
 */
package com.telleza.wxjm.ui.view;

import android.text.Editable;

class CommentTrimTask implements Runnable {
    final CommentTextWatcher watcher;
    final Editable editable;

    CommentTrimTask(CommentTextWatcher watcher, Editable editable) {
        this.watcher = watcher;
        this.editable = editable;
    }

    @Override
    public void run() {
        // Cut the comment back to 150 characters
        int end = Math.min(watcher.selectionEnd, editable.length());
        // With 160 characters, this deletes indices 150 to 159. The resulting change sees a length
        // of 150 and stops, and the min keeps the delete in range if the text shrank meanwhile.
        if (end > 150) {
            editable.delete(150, end);
        }
    }
}
