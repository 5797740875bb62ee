/*
 * Forwards a click on a dialog button to the DialogInterface listener, passing the owning
 * CommonDialog and a fixed button code of 0. When no listener was given, it calls the dialog's
 * mDismissListener instead.
 */
package com.telleza.wxjm.ui.view;

import android.content.DialogInterface;
import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {
    final CommonDialog dialog;
    final DialogInterface.OnClickListener listener;

    DialogButtonClickListener(CommonDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(dialog, 0);
        } else {
            dialog.mDismissListener.onClick(dialog, 0);
        }
    }
}
