/*
 * Click handler that calls dismiss on the GetSuccessDialog held since construction; the clicked
 * view plays no part.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class GetSuccessDismissListener implements View.OnClickListener {
    final GetSuccessDialog dialog;

    GetSuccessDismissListener(GetSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
