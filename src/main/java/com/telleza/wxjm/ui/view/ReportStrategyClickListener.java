package com.telleza.wxjm.ui.view;

import android.view.View;

import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.ui.CusWebViewActivity;

/**
 * Report row of the strategy settings sheet: opens the complaint page for the strategy, then
 * closes the sheet.
 */
class ReportStrategyClickListener implements View.OnClickListener {

    final StrategySettingDialog dialog;

    ReportStrategyClickListener(StrategySettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CusWebViewActivity.launch(dialog.context, ApiUrls.HOST + "/web/strategy/complain?strategy_id=" + dialog.strategyId, "攻略报错");
        dialog.dismiss();
    }
}
