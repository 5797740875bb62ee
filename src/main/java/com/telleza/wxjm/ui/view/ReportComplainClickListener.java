/*
 * Opens the post complaint page in the in-app web view, with the dialog's reportType appended as
 * the post id, then closes the report dialog.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

import com.telleza.wxjm.ui.CusWebViewActivity;

class ReportComplainClickListener implements View.OnClickListener {

    final ReportSettingDialog dialog;

    ReportComplainClickListener(ReportSettingDialog reportSettingDialog) {
        dialog = reportSettingDialog;
    }

    @Override
    public void onClick(View v) {
        CusWebViewActivity.launch(dialog.context, "https://api.example/web/circle/complain?posts_id=" + dialog.reportType, "帖子报错");
        dialog.dismiss();
    }
}
