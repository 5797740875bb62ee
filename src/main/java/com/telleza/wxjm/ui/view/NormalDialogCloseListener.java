/*
 * Dismisses the NormalDialog on click without running its confirm callback, unlike the confirm
 * listener.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class NormalDialogCloseListener implements View.OnClickListener {

    final NormalDialog dialog;

    NormalDialogCloseListener(NormalDialog normalDialog) {
        dialog = normalDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
