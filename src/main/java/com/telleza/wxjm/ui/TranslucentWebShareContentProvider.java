/*
 * Builds a share model for each platform from one title, text, URL and image URL captured at
 * construction. The Weibo model puts the URL into the text, while the WeChat, QQ and Qzone models
 * pass it as the share URL. copy returns the URL alone.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;

import cn.rentevik.platform.ShareModel;

import com.telleza.wxjm.data.model.provider.IShareContentProvider;

class TranslucentWebShareContentProvider implements IShareContentProvider {
	final TranslucentWebViewActivity activity;
	final String title;
	final String text;
	final String url;
	final String imageUrl;

	/**
	 * The parameters come in the order text, url, title, imageUrl, which is not the order of the
	 * fields, so callers must keep to it.
	 */
	TranslucentWebShareContentProvider(TranslucentWebViewActivity activity, String text,
			String url, String title, String imageUrl) {
		super();
		this.activity = activity;
		this.text = text;
		this.url = url;
		this.title = title;
		this.imageUrl = imageUrl;
	}

	@Override
	public ShareModel getWeiboShareModel() {
		ShareModel shareModel = new ShareModel();
		// The two are joined with no separator: text "Hi " and url "u" give "Hi u". A null text
		// becomes "null" in the result.
		shareModel.setText(text + url);
		shareModel.setTitle(title);
		// The description is the first 140 characters of the text: a 200-character text keeps 140,
		// and a 50-character text stays whole. A null or empty text sets no description.
		if (!TextUtils.isEmpty(text)) {
			shareModel.setDescription(text.substring(0,
					Math.min(text.length(), 140)));
		}
		shareModel.setImageUri(imageUrl);
		return shareModel;
	}

	@Override
	public ShareModel getWeChatShareModel() {
		ShareModel shareModel = new ShareModel();
		shareModel.setTitle(title);
		// The same 140-character cut as in the Weibo model.
		if (!TextUtils.isEmpty(text)) {
			shareModel.setDescription(text.substring(0,
					Math.min(text.length(), 140)));
		}
		shareModel.setShareUrl(url);
		shareModel.setImageUri(imageUrl);
		return shareModel;
	}

	@Override
	public ShareModel getQQShareModel() {
		ShareModel shareModel = new ShareModel();
		shareModel.setTitle(title);
		if (!TextUtils.isEmpty(text)) {
			shareModel.setDescription(text.substring(0,
					Math.min(text.length(), 140)));
		}
		shareModel.setShareUrl(url);
		shareModel.setImageUri(imageUrl);
		return shareModel;
	}

	@Override
	public ShareModel getQzoneShareModel() {
		ShareModel shareModel = new ShareModel();
		shareModel.setTitle(title);
		if (!TextUtils.isEmpty(text)) {
			shareModel.setDescription(text.substring(0,
					Math.min(text.length(), 140)));
		}
		shareModel.setShareUrl(url);
		shareModel.setImageUri(imageUrl);
		return shareModel;
	}

	@Override
	public String copy() {
		return url;
	}
}
