package com.telleza.wxjm.ui.view;

import android.view.View;

/**
 * Report row of the article settings sheet: closes the sheet and hands the article to the listener.
 */
class ReportArticleClickListener implements View.OnClickListener {

    final NewsSettingDialog dialog;

    ReportArticleClickListener(NewsSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onReport(dialog.articleId);
        }
    }
}
