/*
 * Starts WeChat login through the LoginDialog, then notifies the dialog's optional platform
 * listener that WeChat was chosen.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

import com.telleza.wxjm.data.config.SharePlatform;

class WechatLoginClickListener implements View.OnClickListener {

    final LoginDialog dialog;

    WechatLoginClickListener(LoginDialog loginDialog) {
        dialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        SharePlatform platform = SharePlatform.WECHAT;
        dialog.loginWechat();
        // The platform check always passes because platform is a constant, so only mListener
        // controls the notice.
        if (dialog.mListener != null && platform != null) {
            dialog.mListener.onPlatformClick(platform);
        }
    }
}
