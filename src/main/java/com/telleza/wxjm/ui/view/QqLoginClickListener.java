/*
 * Starts QQ login through the LoginDialog, then tells the dialog's optional platform listener that
 * QQ was chosen.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

import com.telleza.wxjm.data.config.SharePlatform;

class QqLoginClickListener implements View.OnClickListener {

    final LoginDialog dialog;

    QqLoginClickListener(LoginDialog loginDialog) {
        dialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        SharePlatform platform = SharePlatform.QQ;
        dialog.loginQQ();
        // platform is a constant and is never null here, so only mListener decides whether the
        // notice is sent.
        if (dialog.mListener != null && platform != null) {
            dialog.mListener.onPlatformClick(platform);
        }
    }
}
