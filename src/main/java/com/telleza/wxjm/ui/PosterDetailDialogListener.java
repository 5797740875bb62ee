/*
 * Handles the two buttons of a poster detail dialog. The negative button only closes it; the
 * positive one asks PosterDetailActivity to delete the poster, then closes the dialog.
 */
package com.telleza.wxjm.ui;

import com.afollestad.materialdialogs.MaterialDialog;

class PosterDetailDialogListener extends MaterialDialog.ButtonCallback {

    final PosterDetailActivity activity;

    PosterDetailDialogListener(PosterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {

        // The delete is started while the dialog is still open; dismissal follows once
        // deletePoster returns.
        activity.deletePoster();
        dialog.dismiss();
    }


}
