/*
 * Dismisses the ReportSettingDialog on click without opening the complaint page.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

class ReportCloseListener implements View.OnClickListener {

    final ReportSettingDialog dialog;

    ReportCloseListener(ReportSettingDialog reportSettingDialog) {
        dialog = reportSettingDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
