/*
 * Dialog-button callback that dismisses the DialogInterface passed to onClick and ignores the
 * which value.
 */
package com.telleza.wxjm.ui.view;

import android.content.DialogInterface;

class CommonDialogDismissListener implements DialogInterface.OnClickListener {
    final CommonDialog dialog;

    CommonDialogDismissListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
