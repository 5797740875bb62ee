/*
 * On click it delegates to ZhiboActivity.handleBack; all the behaviour lives in that method.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class LivePlayerReloadListener implements View.OnClickListener {

    final ZhiboActivity activity;

    LivePlayerReloadListener(ZhiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBack();
    }
}
