/*
 * Fills the activity's shared params map with the device id and, for a logged-in user, the session
 * id, user id, phone and nickname, then passes the URL and that map to the web view's loadUrl.
 */
package com.telleza.wxjm.ui;

import android.util.Log;

import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.manager.LoginManager;

class WebDataLoader implements Runnable {
	final CusWebViewActivity activity;
	final String url;
	
	WebDataLoader(CusWebViewActivity activity, String url) {
		this.activity =  activity;
		this.url = url;
	}
	
	@Override
	public void run() {
		activity.params.put("devID", "" + AppConfig.getDeviceId());
		LoginManager manager = LoginManager.getInstance(activity);
		if (manager.isLoggedIn()) {
			activity.params.put("sessionid", manager.getUser().sessionid);
			activity.params.put("uid", manager.getUser().id);
			// Concatenating with "" turns the phone value into text, so a null phone or nickname
			// is put in the map as the text "null".
			String phoneNum = "" + manager.getUser().phone;
			activity.params.put("telephone", phoneNum);
			activity.params.put("nickname", "" + manager.getUser().nickname);
		}
		Log.e("tag", "----------------------loadData "+ url);
		activity.webView.loadUrl(url, activity.params);
	}
}
