package com.telleza.wxjm.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.data.model.Position;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.CardNavigator;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.view.AwardDialog;
import com.telleza.wxjm.ui.view.CommentDialog;

import java.net.URLDecoder;

/**
 * 自定义网页加载行为
 */
class NewsPageWebViewClient extends WebViewClient {

	final NewsPageActivity activity;

	NewsPageWebViewClient(NewsPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.contains("web/news/content")) {
			Log.e("tag", "--------------------load url");
		}
		Logger.logError("url:" + url);
		if (url.startsWith("xmnews://")) {
			Uri uri = Uri.parse(url);
			int endIndex = url.indexOf('?');
			final String action;
			if (endIndex > -1) {
				action = url.substring("xmnews://".length(), endIndex);
			} else {
				action = url.substring("xmnews://".length());
			}
			if (url.startsWith("xmnews://news/")) {// 新闻
				String[] aa = action.split("/");

				// The share URL is everything after the first '=' in the whole link, URL-decoded,
				// and the title passed is empty.
				NewsPageActivity.start(activity, Long.valueOf(aa[1]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)), "");

				return true;
			} else if (url.startsWith("xmnews://strategy/") || url.startsWith("xmnews://image/")
					|| url.startsWith("xmnews://video/")) {
				// 交给 WebView 默认处理
			} else if (url.startsWith("xmnews://comments/")) {// 看多少人回复
				String[] aa = action.split("/");
				// Opens the comment list for the id in the link, passing the news author's id as a
				// string.
				CommentListActivity.start(activity, Long.valueOf(aa[1]), 0, String.valueOf(activity.news.user.id), 0);
				return true;
			} else if (url.startsWith("xmnews://browser?url=")) {
				// 交给 WebView 默认处理
			} else if (url.startsWith("xmnews://share/sina")) {
				// Each share link maps to one SharePlatform constant. None of these prefixes is a
				// prefix of another, so the order of the checks does not change the outcome.
				activity.share(SharePlatform.WEIBO);
				return true;
			} else if (url.startsWith("xmnews://share/wxfriend")) {
				activity.share(SharePlatform.WECHAT_TIMELINE);
				return true;
			} else if (url.startsWith("xmnews://share/weixin")) {
				activity.share(SharePlatform.WECHAT);
				return true;
			} else if (url.startsWith("xmnews://share/qq")) {
				activity.share(SharePlatform.QQ);
				return true;
			} else if (url.startsWith("xmnews://phone/")) {
				String[] aa = action.split("/");
				// The number is the second path segment. If no app takes ACTION_DIAL,
				// startActivity throws and a toast is shown instead.
				Uri phoneUri = Uri.parse("tel:" + aa[1]);
				Intent intent = new Intent(Intent.ACTION_DIAL, phoneUri);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				try {
					activity.startActivity(intent);
				} catch (Exception e) {
					activity.showToast(R.string.no_phone_module);
				}
				return true;
			} else if (url.startsWith("xmnews://map/")) {
				String[] aa = action.split("/");
				// 需要经度、纬度、名称和地址四段
				if (aa.length >= 5) {
					Position p = new Position();
					try {
						p.setLat(Double.valueOf(aa[1]));
						p.setLon(Double.valueOf(aa[2]));
					} catch (NumberFormatException e) {
						activity.showToast(R.string.map_params_error);
						return true;
					}
					p.setName(URLDecoder.decode(aa[3]));
					p.setAddress(URLDecoder.decode(aa[4]));
					new MainMapEnterBuilder(activity,
							0).setPosition(p).start();
				} else {
					activity.showToast(R.string.map_params_error);
				}
				return true;
			} else if (url.startsWith("xmnews://love/")) {
				// These call the activity's own onPageFinished and onPageStarted, not this
				// client's WebView callbacks.
				activity.onPageFinished();
				return true;
			} else if (url.startsWith("xmnews://notLove/")) {
				activity.onPageStarted();
				return true;
			} else if (url.startsWith("xmnews://shop/")) {
				// 交给 WebView 默认处理
			} else if (url.equals("xmnews://addScore")) {// 获取积分
				// loginManager may still be null here, so it is fetched first. A logged-in user
				// gets requestReward, and anyone else goes to LoginActivity with no callback.
				if (activity.loginManager == null) {
					activity.loginManager = LoginManager.getInstance(activity);
				}
				if (activity.loginManager.isLoggedIn()) {
					activity.requestReward();
				} else {
					LoginActivity.start(activity);
				}
				return true;
			} else if (url.equals("xmnews://addScoreList")) {// 获取积分的人
				ScoreListActivity.start(activity, activity.news.id, "已拾取", 0);
				return true;
			} else if (url.startsWith("xmnews://recommend")) {// 推荐

				final String[] aa = action.split("/");
				// 需要 id 和类型两段
				if (aa.length >= 3) {
					if (Integer.valueOf(aa[2]) == 2) {// 文章是2
						CardNavigator.openLink(Integer.valueOf(aa[2]),
								activity, Integer.valueOf(aa[1]),
								"https://api.news.example/web/news/content/"
										+ aa[1] + "/1", "文章详情", "");
					} else {
						CardNavigator.openLink(Integer.valueOf(aa[2]),
								activity, Integer.valueOf(aa[1]), "", "", "");
					}
					activity.finish();
				}
				return true;
			} else if (url.startsWith("xmnews://detail/news/comment")) {// 回复评论
				final String[] aa = action.split("/");
				String replyto = "";
				if (aa.length > 3) {
					replyto = aa[3];
				}
				final String replyTo = replyto;
				// 没有回复对象时不打开对话框
				if (replyTo.length() == 0) {
					return true;
				}
				String username = uri.getQueryParameter("username");
				final String nickname = username;
				// Guests may reply when the news has comment_tourist == 1. Otherwise a login is
				// required, and the reply resumes in CommentLoginCallback.
				if (activity.loginManager.isLoggedIn()||activity.news.comment_tourist ==1) {
					CommentDialog dialog = CommentDialog
							.create(activity);
					dialog.bindReply(Long.valueOf(activity.newsId), Long
							.valueOf(replyTo), nickname, 0,
							(int) activity.newsId);
					dialog.show();
				} else {
					LoginActivity.start(activity, new CommentLoginCallback(this, replyTo, nickname));
				}
				return true;
			}else if (url.startsWith("xmnews://get/user")) {// 爆料提交用户id
				// The user's id, phone and nickname plus the client id are only sent when the
				// WebView's current page is on the API host. Each value goes through jsEscape
				// before being placed in the quoted JavaScript arguments, and the current URL is
				// then loaded again.
				if (!isOwnPage(view.getUrl())) {
					return true;
				}
				if (activity.loginManager.isLoggedIn()) {
					activity.webView.loadUrl("javascript:revelationid('"
							+ jsEscape(activity.loginManager.getUser().id)
							+ "','"+
							jsEscape(activity.loginManager.getUser().phone)
							+"','"+
							jsEscape(activity.loginManager.getUser().nickname)
							+"','"+
							jsEscape(AppConfig.getClientId())
							+ "')");
					activity.startLoadUrl(activity.webView.getUrl());
				} else {
					LoginActivity.start(activity, new RevelationLoginCallback(this));
				}
				return true;
			} else if (url.startsWith("xmnews://score")) {// 新闻打赏
				if (url.equals("xmnews://score")) {
					if (activity.news == null) {
						return true;
					}
					if (activity.loginManager.isLoggedIn()) {
						// When is_reward is 1, a toast replaces the dialog. The dialog is created
						// lazily and kept on the activity, where AwardLoginCallback reuses it.
						if (activity.news.is_reward == 1) {
							activity.showToast("您已经打赏过该文章");
						} else {
							if (activity.awardDialog == null) {
								activity.awardDialog = AwardDialog
										.create(activity);
							}
							activity.awardDialog.bind((int) activity.news.id,
									Integer.parseInt(activity.news.user.id),
									activity.news.user.nickname,
									activity.news.user.image, 8);
							activity.awardDialog.show();

						}

					} else {
						LoginActivity.start(activity, new AwardLoginCallback(this));
					}
					return true;
				} else if (url.startsWith("xmnews://scoreList")) {
					ScoreListActivity.start(activity, activity.news.id, "打赏者",
							0);
					return true;
				}
			}

		}
		// The default WebViewClient result lets the WebView load the URL itself.
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// pageFinished stays false from here until onPageFinished sets it again.
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.pageFinished = false;
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.pageFinished=true;
		activity.hideLoading();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Logger.logError("errorCode:" + errorCode + ",description:"
				+ description);
		// Load errors are logged with their code and description, and the user sees a network
		// toast.
		activity.showToast(R.string.network_exception);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any SSL error cancels the load instead of proceeding.
		handler.cancel();
	}

	/** Only a page of the app's own server may read the user's details through get/user. */
	static boolean isOwnPage(String pageUrl) {
		// Hosts must match exactly, so a page on another host or subdomain, or a null page URL,
		// gives false.
		return pageUrl != null && Uri.parse(ApiUrls.HOST).getHost().equals(Uri.parse(pageUrl).getHost());
	}

	/**
	 * Prepares any value for a single-quoted JavaScript string literal. ASCII letters and digits
	 * are kept, and every other char becomes the six-character escape of its code, so a'b becomes
	 * a, the escape for code 0027, then b. A null value becomes the text null.
	 */
	static String jsEscape(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
}
