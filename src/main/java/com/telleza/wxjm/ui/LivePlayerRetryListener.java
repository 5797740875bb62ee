/*
 * Delegates every click to ZhiboActivity.handleBack, the same call the reload listener makes.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class LivePlayerRetryListener implements View.OnClickListener {

    final ZhiboActivity activity;

    LivePlayerRetryListener(ZhiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBack();
    }
}
