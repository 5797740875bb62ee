/*
 * Enforces a 150-character limit on the reply input. After each edit it measures the whole field;
 * if the text is too long, it shows a toast, moves the cursor to the end, and schedules
 * TrimEditableRunnable 50 ms later to delete the excess.
 */
package com.telleza.wxjm.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class ReplyTextLimitWatcher implements TextWatcher {


    final ShareReplyDialog owner;
    /**
     * Cursor position captured at overflow; TrimEditableRunnable reads it as the end of the range
     * to delete.
     */
    int cursorPosition;
    private int textLength;

    ReplyTextLimitWatcher(ShareReplyDialog owner) {
        this.owner = owner;
        textLength = 0;
        cursorPosition = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        textLength = before + count;
        // This is the total field length, not the size of the edit.
        textLength = owner.inputField.getText().toString().length();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textLength > 150){
            Toast.makeText(owner.activity, "评论超过字数限制了~~", Toast.LENGTH_SHORT).show();
            // Cut everything past 150 characters shortly after this edit
            owner.inputField.setSelection(s.length());
            cursorPosition = owner.inputField.getSelectionEnd();
            // Example: pasting up to 160 characters puts the cursor at 160, and the delayed task
            // deletes characters 150 to 160.
            owner.inputField.postDelayed(new TrimEditableRunnable(this, s), 50L);
        }
    }

}
