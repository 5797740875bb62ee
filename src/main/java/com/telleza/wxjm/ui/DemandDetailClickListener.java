/*
 * Click listener that routes every click on its view to DemandDetailActivity.handleBack.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class DemandDetailClickListener implements View.OnClickListener {
    final DemandDetailActivity activity;

    DemandDetailClickListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
