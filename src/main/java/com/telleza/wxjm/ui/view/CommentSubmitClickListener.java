/*
 * Click handler that calls submitComment, the same method the editor-action listener uses.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class CommentSubmitClickListener implements View.OnClickListener {
    final CommentDialog dialog;

    CommentSubmitClickListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submitComment();
    }
}
