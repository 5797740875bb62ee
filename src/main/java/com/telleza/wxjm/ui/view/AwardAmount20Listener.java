/*
 * Click handler for the 20 tab: it clears any typed amount, passes the previous tab value to
 * updateAmount, highlights the 20 tab and then records 20 as selected.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class AwardAmount20Listener implements View.OnClickListener {
    final AwardDialog dialog;

    AwardAmount20Listener(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // This is read before selectedAmount is overwritten below, so updateAmount gets the prior
        // tab, or 0.
        dialog.lastSelectedAmount = dialog.selectedAmount;
        dialog.amountInput.setText("");
        dialog.updateAmount(dialog.lastSelectedAmount);
        dialog.selectTab(dialog.tab20, dialog.indicator20);
        dialog.selectedAmount = 20;
    }
}
