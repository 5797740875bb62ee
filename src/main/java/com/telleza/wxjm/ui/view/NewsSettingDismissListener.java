package com.telleza.wxjm.ui.view;

import android.view.View;

/**
 * Cancel row of the article settings sheet: only dismisses it.
 */
class NewsSettingDismissListener implements View.OnClickListener {

    final NewsSettingDialog dialog;

    NewsSettingDismissListener(NewsSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
