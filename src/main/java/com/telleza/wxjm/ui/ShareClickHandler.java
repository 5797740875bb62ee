/*
 * When a platform is picked in the share dialog, closes the dialog and shares through ShareHelper.
 * The provider reads title, text, url and imageUrl from this object at call time, so they must be
 * filled before a click.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.manager.ShareHelper;
import com.telleza.wxjm.ui.protocol.OnPlatformClickListener;

class ShareClickHandler implements OnPlatformClickListener {
	TranslucentWebViewActivity activity;
	String title;
	String text;
	String url;
	String imageUrl;

	@Override
	public void onPlatformClick(SharePlatform platform) {
		activity.shareDialog.dismiss();
		ShareHelper shareHelper = new ShareHelper(activity);
		shareHelper.setShareContentProvider(new ShareDataProvider(this));
		shareHelper.shareTo(platform);
	}

}
