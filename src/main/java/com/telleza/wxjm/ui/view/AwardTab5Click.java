/*
 * Click handler for the 5 tab of an award dialog: it keeps the old selection, clears the typed
 * amount, refreshes with the old value, and highlights the tab.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

final class AwardTab5Click implements View.OnClickListener {

    final AwardDialog dialog;

    AwardTab5Click(AwardDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        dialog.previousAmount = dialog.selectedAmount;
        dialog.amountEdit.setText("");
        dialog.updateAmount(dialog.previousAmount);
        dialog.selectTab(dialog.tab5, dialog.tab5Label);
        // The new amount is stored last, so previousAmount holds the prior choice, for example 1
        // before a click that switches to 5.
        dialog.selectedAmount = 5;
    }
}
