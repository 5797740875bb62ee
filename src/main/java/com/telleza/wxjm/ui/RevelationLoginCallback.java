/*
 * Completes the page's user-details request after login succeeds. It calls the page's revelationid
 * JavaScript function with the logged-in user's id, phone and nickname plus the client id, each
 * escaped, then reloads the current URL through startLoadUrl. Dismissing the login does nothing.
 */
package com.telleza.wxjm.ui;

import android.content.Context;

import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.ui.view.LoginCallback;

final class RevelationLoginCallback implements LoginCallback {

	final NewsPageWebViewClient client;

	RevelationLoginCallback(NewsPageWebViewClient client) {
		this.client = client;
	}

	@Override
	public void onLoggedIn(Context data) {
		client.activity.webView.loadUrl("javascript:revelationid('"
				+ jsEscape(client.activity.loginManager.getUser().id)
				+ "','"+
				jsEscape(client.activity.loginManager.getUser().phone)
				+"','"+
				jsEscape(client.activity.loginManager.getUser().nickname)
				+"','"+
				jsEscape(AppConfig.getClientId())
				+ "')");
		client.activity.startLoadUrl(client.activity.webView.getUrl());
	}

	@Override
	public void onDismissed() {

	}

	/**
	 * Same escaping as NewsPageWebViewClient.jsEscape: only ASCII letters and digits pass through
	 * unchanged, and any other char becomes a backslash-u escape with four hex digits.
	 */
	private static String jsEscape(Object value) {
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
