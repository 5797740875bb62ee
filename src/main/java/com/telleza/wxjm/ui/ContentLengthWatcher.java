/*
 * Enforces a 400-character limit on the post content box. Each change records the full text
 * length. When it is over 400, the watcher shows a toast, moves the cursor to the end, and
 * schedules TrimTextRunnable to cut the excess.
 */
package com.telleza.wxjm.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文本改变watcher，实时检测文本框内的内容
 */
class ContentLengthWatcher implements TextWatcher {

    private int textLength;

    final SendPosterActivity posterActivity;

    /**
     * Set to the text length when the limit is passed; TrimTextRunnable reads it later as the end
     * of the range to delete.
     */
    int cutOffIndex;

    ContentLengthWatcher(SendPosterActivity posterActivity) {
        this.posterActivity = posterActivity;
        textLength = 0;
        cutOffIndex = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        textLength = before + count;
        // The value that counts is the edit's full current length, not the size of the changed
        // span.
        textLength = posterActivity.contentEdit.getText().toString().length();
    }

    @Override
    public void afterTextChanged(final Editable s) {
        if(textLength > 400) {
            posterActivity.showToast("发帖超过字数限制了~~");
            // Moving the cursor to the end makes getSelectionEnd equal the full length; with 405
            // characters, cutOffIndex is 405.
            posterActivity.contentEdit.setSelection(s.length());
            cutOffIndex = posterActivity.contentEdit.getSelectionEnd();
            // The trim runs 50 ms later, not inside this callback; after it the length is 400, so
            // this branch does not fire again.
            posterActivity.contentEdit.postDelayed(new TrimTextRunnable(this, s), 50);
        }
    }
}
