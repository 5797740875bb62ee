/*
 * Click handler for the 1 tab of an award dialog: it keeps the old selection, clears the typed
 * amount, refreshes with the old value, and highlights the tab.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

final class AwardTab1Click implements View.OnClickListener {

    final AwardDialog dialog;

    AwardTab1Click(AwardDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        dialog.previousAmount = dialog.selectedAmount;
        dialog.amountEdit.setText("");
        dialog.updateAmount(dialog.previousAmount);
        dialog.selectTab(dialog.tab1, dialog.tab1Label);
        // The new amount is stored last, so previousAmount holds the prior choice, for example 5
        // before a click that switches to 1.
        dialog.selectedAmount = 1;
    }
}
