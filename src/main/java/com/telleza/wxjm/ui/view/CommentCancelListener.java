/*
 * Click handler that dismisses the comment dialog without reading or submitting the text.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class CommentCancelListener implements View.OnClickListener {
    final CommentDialog dialog;

    CommentCancelListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
