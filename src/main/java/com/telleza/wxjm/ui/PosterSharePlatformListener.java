/*
 * Reacts when a platform is picked in the poster share dialog. It closes the dialog, then shares
 * the poster through a new ShareHelper whose content provider reads from this listener.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.data.model.group.PosterContent;
import com.telleza.wxjm.manager.ShareHelper;
import com.telleza.wxjm.ui.protocol.OnPlatformClickListener;

class PosterSharePlatformListener implements OnPlatformClickListener {

    final PosterDetailActivity activity;
    /**
     * The poster captured when this listener was created; PosterShareContentProvider reads all of
     * its share fields from it.
     */
    final PosterContent content;

    PosterSharePlatformListener(PosterDetailActivity activity, PosterContent content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onPlatformClick(SharePlatform platform) {
        activity.shareDialog.dismiss();
        ShareHelper helper = new ShareHelper(activity);
        PosterShareContentProvider shareContentProvider = new PosterShareContentProvider(this);
        helper.setShareContentProvider(shareContentProvider);
        helper.shareTo(platform);
    }
}
