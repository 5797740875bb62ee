package com.telleza.wxjm.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.data.model.Position;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.log.AppConfig;

import java.net.URLDecoder;
import java.util.ArrayList;

class ShareWebViewClient extends WebViewClient {
	final TranslucentWebViewActivity activity;

	ShareWebViewClient(TranslucentWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.logError("url:" + url);
		// 处理app自定义url
		if (url.startsWith("xmnews://")) {
			int endIndex = url.indexOf('?');
			String urlParams;
			if (endIndex > -1) {
				urlParams = url.substring("xmnews://".length(), endIndex);
			} else {
				urlParams = url.substring("xmnews://".length());
			}
			// Prefixes are tested in order and the first match wins; the plain image branch
			// excludes image/government so that link reaches its own branch near the end, and
			// strategy, plain image, video and comments links are consumed with no action.
			if (url.startsWith("xmnews://news/")) {
				// 内容详情
				String[] params = urlParams.split("/");
				// params[1] must parse as a long or Long.valueOf throws. Here, in the browser
				// branch and in the share branches, the trailing value is everything after the
				// first '=' in the whole URL, decoded.
				NewsPageActivity.start(activity, Long.valueOf(params[1]),
						URLDecoder.decode(url.substring(url.indexOf('=') + 1)),
						"");
				return true;
			} else if (url.startsWith("xmnews://strategy/")) {
				// 攻略
				return true;
			} else if (url.startsWith("xmnews://image/")
					&& !url.startsWith("xmnews://image/government")) {
				// 图片墙
				return true;
			} else if (url.startsWith("xmnews://video/")) {
				// 视频
				return true;
			} else if (url.startsWith("xmnews://comments/")) {
				// 评论
				return true;
			} else if (url.startsWith("xmnews://browser?url=")) {
				// 打开网页
				TranslucentWebViewActivity.start(activity, URLDecoder
						.decode(url.substring(url.indexOf('=') + 1)), "");
				return true;
			} else if (url.startsWith("xmnews://share/sina")) {
				// 微博分享
				String[] params = urlParams.split("/");
				for (String string : params) {
					Logger.logError("params:" + string);
				}
				if (params.length >= 5) {
					activity.showShareDialog(SharePlatform.WEIBO, URLDecoder
							.decode(params[2]),
							URLDecoder.decode(params[3]), URLDecoder
									.decode(params[4]), URLDecoder
									.decode(url.substring(url.indexOf('=') + 1)));
				}
				return true;
			} else if (url.startsWith("xmnews://share/wxfriend")) {
				// 微信朋友圈分享
				String[] params = urlParams.split("/");
				for (String string : params) {
					Logger.logError("params:" + string);
				}
				if (params.length >= 5) {
					activity.showShareDialog(
							SharePlatform.WECHAT_TIMELINE, URLDecoder
									.decode(params[2]),
									URLDecoder.decode(params[3]), URLDecoder
									.decode(params[4]), URLDecoder
									.decode(url.substring(url.indexOf('=') + 1)));
				}
				return true;
			} else if (url.startsWith("xmnews://share/weixin")) {
				// 微信好友分享
				String[] params = urlParams.split("/");
				for (String string : params) {
					Logger.logError("params:" + string);
				}
				if (params.length >= 5) {
					activity.showShareDialog(SharePlatform.WECHAT,
							URLDecoder.decode(params[2]), URLDecoder
									.decode(params[3]), URLDecoder
									.decode(params[4]), URLDecoder
									.decode(url.substring(url.indexOf('=') + 1)));
				}
				return true;
			} else if (url.startsWith("xmnews://share/qq")) {
				// qq分享
				String[] params = urlParams.split("/");
				for (String string : params) {
					Logger.logError("params:" + string);
				}
				if (params.length >= 5) {
					activity.showShareDialog(SharePlatform.QQ,
							URLDecoder.decode(params[2]), URLDecoder
									.decode(params[3]), URLDecoder
									.decode(params[4]), URLDecoder
									.decode(url.substring(url.indexOf('=') + 1)));
				}
				return true;
			} else if (url.startsWith("xmnews://phone/")) {
				// 电话
				String[] params = urlParams.split("/");
				Uri uri = Uri.parse("tel:" + params[1]);
				Intent intent1 = new Intent(Intent.ACTION_DIAL, uri);
				intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				try {
					activity.startActivity(intent1);
				} catch (Exception e) {
					activity.showToast(R.string.user_intent_dial_error);
				}
				return true;
			} else if (url.startsWith("xmnews://map/")) {
				// 地图
				String[] params = urlParams.split("/");
				// Map links need map/lat/lon/name/address; a lat or lon that does not parse as a
				// double shows an error toast and the link is still consumed.
				if (params.length >= 5) {
					Position position = new Position();
					try {
						position.setLat(Double.valueOf(params[1]));
						position.setLon(Double.valueOf(params[2]));
					} catch (NumberFormatException e) {
						activity.showToast(R.string.map_params_error);
						return true;
					}
					position.setName(URLDecoder.decode(params[3]));
					position.setAddress(URLDecoder.decode(params[4]));
					new MainMapEnterBuilder(activity, 0).setPosition(position)
							.start();
				} else {
					activity.showToast(R.string.map_params_error);
				}
				return true;
			} else if (url.startsWith("xmnews://get/user")) {
				// 读取用户信息
				if (!NewsPageWebViewClient.isOwnPage(view.getUrl())) {
					// User data goes only to pages NewsPageWebViewClient.isOwnPage accepts for the
					// WebView's current URL; other pages get nothing.
					return true;
				}
				if (activity.userManager.isLoggedIn()) {
					// Calls the page's revelationid function with id, phone, nickname and device
					// id as single-quoted strings; the nickname is passed through jsEscape first.
					activity.webView
							.loadUrl("javascript:revelationid('"
									+ activity.userManager.getUser().id
									+ "','"
									+ activity.userManager.getUser().phone
									+ "','"
									+ NewsPageWebViewClient.jsEscape(activity.userManager.getUser().nickname)
									+ "','"
									+ AppConfig
									.getDeviceId() + "')");
				}
				return true;
			} else if (url.startsWith("xmnews://image/government")) {
				// 图片墙
				String[] params = urlParams.split("/");
				int position;
				try {
					// Start index is the third segment, e.g. image/government/3 opens at 3; a
					// missing or non-numeric value falls back to 0.
					position = Integer.parseInt(params[2]);
				} catch (Exception e) {
					position = 0;
				}
				ArrayList<CharSequence> imageUrls = new ArrayList<CharSequence>();
				String imageUrlArr = Uri.parse(url).getQueryParameter("url");
				// Only a bracketed comma list such as [a.jpg,b.jpg] yields images; anything else
				// opens the viewer with an empty list.
				if (imageUrlArr.startsWith("[") && imageUrlArr.endsWith("]")) {
					String[] imageUrl = imageUrlArr.substring(1,
							imageUrlArr.length() - 1).split(",");
					for (String string : imageUrl) {
						imageUrls.add(string);
					}
				}
				BigImageViewActivity.start(activity, imageUrls, position);
				return true;
			}
		}
		// fetchOrderInfoFromH5PayUrl returns an order string only for Alipay H5 pay pages; such a
		// URL is paid on a worker thread and never loaded here.
		PayTask payTask = new PayTask(activity);
		String paystring = payTask.fetchOrderInfoFromH5PayUrl(url);
		if (!TextUtils.isEmpty(paystring)) {
			System.out.println("paytask:::::" + url);
			new Thread(new PayH5Task(this, paystring, payTask, view)).start();
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();// 拒绝无效证书
	}
}
