/*
 * Confirm click for the report settings dialog: it sends the block request through submitBlock,
 * then dismisses the dialog.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

final class ReportSettingClickListener implements View.OnClickListener {

    final ReportSettingDialog dialog;

    ReportSettingClickListener(ReportSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submitBlock();
        dialog.dismiss();

    }
}
