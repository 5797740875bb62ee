package com.telleza.wxjm.ui.adapter;

import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.manager.ShareHelper;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.protocol.OnPlatformClickListener;

final class SharePlatformListener implements OnPlatformClickListener {
    final PlateDetailAdapter adapter;
    final PostDetail detail;

    SharePlatformListener(PlateDetailAdapter owner, PostDetail detail) {
        adapter = owner;
        this.detail = detail;
    }

    @Override
    public void onPlatformClick(SharePlatform platform) {
        // Dismisses the share dialog first. It then shares through a helper that reads the post
        // via PlateShareContentProvider. The context must be a BaseActivity.
        adapter.shareDialog.dismiss();
        ShareHelper helper = new ShareHelper((BaseActivity) adapter.context);
        helper.setShareContentProvider(new PlateShareContentProvider(this));
        helper.shareTo(platform);
    }
}
