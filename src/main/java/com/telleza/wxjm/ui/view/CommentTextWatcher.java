/*
 * Keeps the comment box at 150 characters. onTextChanged records the box's full length, and when
 * afterTextChanged sees more than 150 it shows a toast, moves the cursor to the end and schedules
 * CommentTrimTask 50 ms later to cut the excess.
 */
package com.telleza.wxjm.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class CommentTextWatcher implements TextWatcher {
    final CommentDialog dialog;

    /**
     * Package-visible so CommentTrimTask can read it. After setSelection it equals the text
     * length, for example 160.
     */
    int selectionEnd;
    private int length;

    CommentTextWatcher(CommentDialog dialog) {
        this.dialog = dialog;
        length = 0;
        selectionEnd = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        length = before + count;
        // This overwrites the line above, so the check uses the whole text length, not the size of
        // this edit.
        length = dialog.commentInput.getText().toString().length();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (length > 150) {
            Toast.makeText(dialog.activity, "评论超过字数限制了", Toast.LENGTH_SHORT).show();
            dialog.commentInput.setSelection(s.length());
            selectionEnd = dialog.commentInput.getSelectionEnd();
            dialog.commentInput.postDelayed(new CommentTrimTask(this, s), 50);
        }
    }
}
