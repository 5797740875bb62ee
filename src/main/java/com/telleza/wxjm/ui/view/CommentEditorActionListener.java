/*
 * Submits the comment when the keyboard's send action or the Enter key fires, and returns false
 * for every other editor action so the default handling runs.
 */
package com.telleza.wxjm.ui.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CommentEditorActionListener implements TextView.OnEditorActionListener {
    final CommentDialog dialog;

    CommentEditorActionListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = true;
        switch (actionId) {
            case EditorInfo.IME_NULL:
            case EditorInfo.IME_ACTION_SEND:
                // Action button was clicked
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    dialog.submitComment();
                }
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
