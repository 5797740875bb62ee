/*
 * On a click, starts the Weibo login on its LoginDialog first. It then reports the WEIBO platform
 * to the dialog's mListener, but only when a listener is set.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

import com.telleza.wxjm.data.config.SharePlatform;

class LoginWeiboClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    LoginWeiboClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SharePlatform platform = SharePlatform.WEIBO;
        dialog.loginWeibo();
        if (null != dialog.mListener && platform != null) {
            dialog.mListener.onPlatformClick(platform);
        }
    }

}
