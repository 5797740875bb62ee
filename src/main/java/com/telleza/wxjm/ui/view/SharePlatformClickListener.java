/*
 * Shares the bar's detail to the chosen platform. The share dialog is closed, then a ShareHelper
 * bound to the bar's context shares content that ShareContentProvider reads from the bar when
 * asked.
 */
package com.telleza.wxjm.ui.view;

import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.manager.ShareHelper;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.protocol.OnPlatformClickListener;

/**
 * 调用分享
 */
class SharePlatformClickListener implements OnPlatformClickListener {

    final PageBottomBar bar;

    SharePlatformClickListener(PageBottomBar pageBottomBar) {
        bar = pageBottomBar;
    }

    @Override
    public void onPlatformClick(SharePlatform platform) {
        //执行分享动作
        bar.shareDialog.dismiss();
        // The cast requires the bar's context to be a BaseActivity; any other context throws
        // ClassCastException.
        ShareHelper helper = new ShareHelper((BaseActivity) bar.context);
        helper.setShareContentProvider(new ShareContentProvider(this));
        helper.shareTo(platform);
    }
}
