package com.telleza.wxjm.ui.view;

import android.view.View;

/**
 * Font row of the article settings sheet: closes the sheet and asks the listener for the font setting.
 */
class FontSettingClickListener implements View.OnClickListener {

    final NewsSettingDialog dialog;

    FontSettingClickListener(NewsSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onFontSetting();
        }
    }
}
