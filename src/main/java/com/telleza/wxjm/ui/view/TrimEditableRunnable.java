/*
 * Delayed task that trims the reply text back to 150 characters. It deletes from 150 up to the
 * cursor position the watcher captured, with that position clamped to the current length of the
 * text.
 */
package com.telleza.wxjm.ui.view;

import android.text.Editable;

final class TrimEditableRunnable implements Runnable {

    final Editable editable;
    final ReplyTextLimitWatcher watcher; 

    TrimEditableRunnable(ReplyTextLimitWatcher watcher, Editable s) {
        this.watcher = watcher;
        this.editable = s;

    }

    @Override
    public void run() {
        int end = Math.min(watcher.cursorPosition, editable.length());
        // If the text was already shortened to 150 or fewer characters, nothing is deleted.
        if (end > 150) {
            editable.delete(150, end);
        }
    }
}
