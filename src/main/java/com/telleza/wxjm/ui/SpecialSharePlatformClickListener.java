/*
 * When a share platform is picked, closes the share dialog and shares to that platform through a
 * new ShareHelper that takes its content from SpecialShareContentProvider.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.manager.ShareHelper;
import com.telleza.wxjm.ui.protocol.OnPlatformClickListener;

class SpecialSharePlatformClickListener implements OnPlatformClickListener {

    final SpecialActivity activity;

    SpecialSharePlatformClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlatformClick(SharePlatform platform) {
        activity.shareDialog.dismiss();
        // A fresh helper is made on each pick, and the provider is set on it before shareTo is
        // called.
        ShareHelper shareHelper = new ShareHelper(activity);
        shareHelper.setShareContentProvider(new SpecialShareContentProvider(this));
        shareHelper.shareTo(platform);
    }


}
