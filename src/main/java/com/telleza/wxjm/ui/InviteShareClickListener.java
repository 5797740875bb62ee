/*
 * Opens the share dialog for the invite screen, creating it on the first click and reusing it on
 * later clicks.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.ui.view.ShareDialog;

/**
 * @category 分享点击事件
 */

class InviteShareClickListener implements View.OnClickListener {
    final InviteActivity activity;

    InviteShareClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shareDialog == null) {
            activity.shareDialog = ShareDialog.create(activity);
        }
        // A new platform listener is attached on every click. It keeps this listener as its
        // parent, which is how the share content later reaches the activity.
        activity.shareDialog.setPlatformListener(new SharePlatformClickListener(this));
        activity.shareDialog.show();
    }
}
