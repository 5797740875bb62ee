/*
 * Confirm handler for NormalDialog: the dialog is dismissed first, and only then is its
 * ConfirmCallback run, if one is set.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class NormalDialogConfirmListener implements View.OnClickListener {

    final NormalDialog dialog;

    NormalDialogConfirmListener(NormalDialog normalDialog) {
        dialog = normalDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onConfirm();
        }
    }
}
