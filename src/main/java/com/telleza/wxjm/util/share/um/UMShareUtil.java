package com.telleza.wxjm.util.share.um;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Share entry of the older screens. The Umeng share panel is not available, so the text (with the
 * link) goes to the system share chooser; the social service is kept for its SSO callbacks.
 */
public class UMShareUtil {
	private static UMShareUtil instance;
	private final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share",
			RequestType.SOCIAL);

	public static synchronized UMShareUtil getInstance() {
		if (instance == null) {
			instance = new UMShareUtil();
		}
		return instance;
	}

	public UMSocialService getSocialService() {
		return socialService;
	}

	public void share(String title, Activity activity, String link, String content) {
		share(title, activity, link, content, null);
	}

	/** imageUrl is not attached: the chooser gets plain text. */
	public void share(String title, Activity activity, String link, String content, String imageUrl) {
		String text = content == null ? "" : content;
		if (link != null && !text.contains(link)) {
			text = text + " " + link;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
