/*
 * Dismisses the NewPageSettingDialog on click; font-size changes from its seekbar are posted as
 * they happen, not on close.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class NewPageSettingCloseListener implements View.OnClickListener {

    final NewPageSettingDialog dialog;

    NewPageSettingCloseListener(NewPageSettingDialog newPageSettingDialog) {
        dialog = newPageSettingDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
