/*
 * Share dialog button for SharePlatform.WECHAT. When a platform listener is set, it dismisses the
 * dialog and then reports the platform; without a listener the click does nothing.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

import com.telleza.wxjm.data.config.SharePlatform;

final class ShareWechatClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareWechatClickListener(ShareDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        SharePlatform platform = SharePlatform.WECHAT;
        if (dialog.platformListener != null && platform != null) {
            dialog.dismiss();
            dialog.platformListener.onPlatformClick(platform);
        }
    }
}
