/*
 * Handles the platform picked in the invite share dialog. It closes the dialog, then shares
 * through a new ShareHelper each time. The content comes from a ShareContentProvider that reads
 * the invite through this listener's parent.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.manager.ShareHelper;
import com.telleza.wxjm.ui.protocol.OnPlatformClickListener;

/**
 * @category 平台选择点击事件
 */

class SharePlatformClickListener implements OnPlatformClickListener {
    final InviteShareClickListener parent;

    SharePlatformClickListener(InviteShareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPlatformClick(SharePlatform platform) {
        parent.activity.shareDialog.dismiss();
        ShareHelper shareHelper = new ShareHelper(parent.activity);
        shareHelper.setShareContentProvider(new ShareContentProvider(this));
        shareHelper.shareTo(platform);
    }
}
