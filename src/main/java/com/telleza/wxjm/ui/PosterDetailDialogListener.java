package com.telleza.wxjm.ui;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.m;

/**
 * Unlike c, this callback records a share before it dismisses the dialog.
 */
class PosterDetailDialogListener extends m {

    final PosterDetailActivity activity;

    PosterDetailDialogListener(PosterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void b(MaterialDialog dialog) {

        activity.recordShare();
        dialog.dismiss();
    }


}
