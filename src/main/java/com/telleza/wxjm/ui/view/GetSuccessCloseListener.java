/*
 * Click handler that closes the GetSuccessDialog passed to its constructor; the clicked view
 * itself is ignored.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class GetSuccessCloseListener implements View.OnClickListener {
    final GetSuccessDialog dialog;

    GetSuccessCloseListener(GetSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
