/*
 * Click handler that dismisses the AwardDialog it was built with, whichever view was clicked.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class DismissAwardListener implements View.OnClickListener {
    final AwardDialog dialog;

    DismissAwardListener(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
