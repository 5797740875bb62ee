package com.telleza.wxjm.ui.view;

import android.view.View;

/**
 * Cancel row of the strategy settings sheet: only dismisses it.
 */
class StrategyDismissListener implements View.OnClickListener {

    final StrategySettingDialog dialog;

    StrategyDismissListener(StrategySettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
