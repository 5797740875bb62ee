/*
 * Dismisses the PosterRejectDialog on click, without deleting, editing or resubmitting the poster.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class PosterRejectCloseListener implements View.OnClickListener {

    final PosterRejectDialog dialog;

    PosterRejectCloseListener(PosterRejectDialog posterRejectDialog) {
        dialog = posterRejectDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
