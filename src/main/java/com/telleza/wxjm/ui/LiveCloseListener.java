/*
 * Finishes ZhiboActivity on click, with no confirmation or cleanup of its own.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class LiveCloseListener implements View.OnClickListener {

    final ZhiboActivity activity;

    LiveCloseListener(ZhiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
