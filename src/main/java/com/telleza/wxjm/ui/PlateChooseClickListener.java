/*
 * Opens PlateChooseActivity from SendPosterActivity when the bound view is clicked, the same way
 * PlateChooseButtonListener does.
 */
package com.telleza.wxjm.ui;

import android.view.View;

/**
 * 版块选择点击监听
 */
class PlateChooseClickListener implements View.OnClickListener {

    final SendPosterActivity posterActivity;

    PlateChooseClickListener(SendPosterActivity posterActivity) {
        this.posterActivity = posterActivity;
    }

    @Override
    public void onClick(View v) {
        PlateChooseActivity.start(posterActivity);
    }
}
