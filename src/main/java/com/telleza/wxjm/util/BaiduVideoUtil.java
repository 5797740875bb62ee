package com.telleza.wxjm.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Plays a video of the older screens (once through the Baidu player) with a video player of the
 * device.
 */
public class BaiduVideoUtil {
	private final Context context;

	private BaiduVideoUtil(Context context) {
		this.context = context;
	}

	public static BaiduVideoUtil getInstance(Context context) {
		return new BaiduVideoUtil(context);
	}

	/** Opens url; title, shareText, image and shareUrl served the player's own share button. */
	public void playViedo(String url, String title, String shareText, String image, String shareUrl) {
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(context, "视频地址无效", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), "video/*");
		intent.putExtra(Intent.EXTRA_TITLE, title);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "没有可以播放视频的应用", Toast.LENGTH_SHORT).show();
		}
	}
}
