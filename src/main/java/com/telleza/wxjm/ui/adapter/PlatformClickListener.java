/*
 * Reacts to a platform picked in the adapter's share sheet. It closes the sheet, then hands
 * sharing to a ShareHelper whose content comes from this post through a ShareContentProvider.
 */
package com.telleza.wxjm.ui.adapter;

import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.manager.ShareHelper;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.protocol.OnPlatformClickListener;

class PlatformClickListener implements OnPlatformClickListener {
    final PostAdapter adapter;
    final PostDetail detail;

    PlatformClickListener(PostAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onPlatformClick(SharePlatform platform) {
        // The shared sheet is closed before sharing starts.
        adapter.shareDialog.dismiss();

        // The cast requires the adapter's context to be a BaseActivity.
        ShareHelper helper = new ShareHelper((BaseActivity) adapter.context);
        // The provider reads the post through this listener when the helper asks for content, not
        // now.
        helper.setShareContentProvider(new ShareContentProvider(this));
        helper.shareTo(platform);
    }
}
