/*
 * Carries one piece of share content (title, text, image URL and link URL) and, when a share
 * platform is picked, closes the share dialog and hands the content to a new ShareHelper for that
 * platform.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.manager.ShareHelper;
import com.telleza.wxjm.ui.protocol.OnPlatformClickListener;

class PlatformShareClickListener implements OnPlatformClickListener {
	final CusWebViewActivity activity;
	final String title;
	final String text;
	final String imageUrl;
	final String linkUrl;
	
	PlatformShareClickListener(CusWebViewActivity activity, String title, String text, String imageUrl, String linkUrl) {
		this.activity = activity;
		this.title = title;
		this.text = text;
		this.imageUrl = imageUrl;
		this.linkUrl = linkUrl;
	}
	
	@Override
	public void onPlatformClick(SharePlatform platform) {
		activity.shareDialog.dismiss();
		ShareHelper helper = new ShareHelper(activity);
		// ShareContentAdapter is built from this listener, so the four fields here are the content
		// that gets shared.
		helper.setShareContentProvider(new ShareContentAdapter(this));
		helper.shareTo(platform);
	}
}
