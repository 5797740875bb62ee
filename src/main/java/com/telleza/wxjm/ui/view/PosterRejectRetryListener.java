/*
 * Resubmits through PosterRejectDialog.submitReject on click; this listener does not dismiss the
 * dialog itself.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class PosterRejectRetryListener implements View.OnClickListener {

    final PosterRejectDialog dialog;

    PosterRejectRetryListener(PosterRejectDialog posterRejectDialog) {
        dialog = posterRejectDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submitReject();
    }
}
