/*
 * On click it calls openSourcePage and only then finishes the full-screen activity, so the page is
 * requested while the activity is still running.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class FullScreenCloseListener implements View.OnClickListener {

    final VideoPageFullScreenActivity activity;

    FullScreenCloseListener(VideoPageFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSourcePage();
        activity.finish();
    }
}
