/*
 * Click handler for the 50 tab: it clears the typed amount, passes the previous tab value to
 * updateAmount, highlights the 50 tab and then records 50 as selected.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class AwardAmount50Listener implements View.OnClickListener {
    final AwardDialog dialog;

    AwardAmount50Listener(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.lastSelectedAmount = dialog.selectedAmount;
        dialog.amountInput.setText("");
        dialog.updateAmount(dialog.lastSelectedAmount);
        dialog.selectTab(dialog.tab50, dialog.indicator50);
        dialog.selectedAmount = 50;
    }
}
