/*
 * Reset handler: it passes the current tab amount to updateAmount, then sets both the selected and
 * last-selected amounts to 0.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class AwardResetListener implements View.OnClickListener {
    final AwardDialog dialog;

    AwardResetListener(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.updateAmount(dialog.selectedAmount);
        dialog.selectedAmount = 0;
        dialog.lastSelectedAmount = 0;
    }
}
