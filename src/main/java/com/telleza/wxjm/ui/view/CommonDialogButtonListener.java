/*
 * Click handler for a CommonDialog button. It calls the supplied DialogInterface listener with
 * which set to 0, or calls the dialog's mDismissListener when no listener was given.
 */
package com.telleza.wxjm.ui.view;

import android.content.DialogInterface;
import android.view.View;

class CommonDialogButtonListener implements View.OnClickListener {
    final CommonDialog dialog;
    final DialogInterface.OnClickListener listener;

    CommonDialogButtonListener(CommonDialog dialog, DialogInterface.OnClickListener listener) {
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
