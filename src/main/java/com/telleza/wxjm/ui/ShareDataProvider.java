/*
 * Builds one ShareModel per platform from the fields of its ShareClickHandler, read when each
 * getter is called. Weibo gets text and url joined as the body and no share URL; WeChat, QQ and
 * Qzone set url as the share URL instead. Every model gets the title, the image and, when text is
 * non-empty, a description cut to at most 140 characters. copy hands back just the url.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;

import cn.rentevik.platform.ShareModel;

import com.telleza.wxjm.data.model.provider.IShareContentProvider;

class ShareDataProvider implements IShareContentProvider {
	final ShareClickHandler host;

	ShareDataProvider(ShareClickHandler shareClickHandler) {
		super();
		host = shareClickHandler;
	}

	@Override
	public ShareModel getWeiboShareModel() {
		ShareModel shareModel = new ShareModel();
		shareModel.setText(host.text + host.url);
		shareModel.setTitle(host.title);
		if (!TextUtils.isEmpty(host.text)) {
			// Math.min keeps the end index inside the string: 200 characters give the first 140,
			// 50 give all 50.
			shareModel.setDescription(host.text.substring(0,
					Math.min(host.text.length(), 140)));
		}
		shareModel.setImageUri(host.imageUrl);
		return shareModel;
	}

	@Override
	public ShareModel getWeChatShareModel() {
		ShareModel shareModel = new ShareModel();
		shareModel.setTitle(host.title);
		if (!TextUtils.isEmpty(host.text)) {
			shareModel.setDescription(host.text.substring(0,
					Math.min(host.text.length(), 140)));
		}
		shareModel.setShareUrl(host.url);
		shareModel.setImageUri(host.imageUrl);
		return shareModel;
	}

	@Override
	public ShareModel getQQShareModel() {
		ShareModel shareModel = new ShareModel();
		shareModel.setTitle(host.title);
		if (!TextUtils.isEmpty(host.text)) {
			shareModel.setDescription(host.text.substring(0,
					Math.min(host.text.length(), 140)));
		}
		shareModel.setShareUrl(host.url);
		shareModel.setImageUri(host.imageUrl);
		return shareModel;
	}

	@Override
	public ShareModel getQzoneShareModel() {
		ShareModel shareModel = new ShareModel();
		shareModel.setTitle(host.title);
		if (!TextUtils.isEmpty(host.text)) {
			shareModel.setDescription(host.text.substring(0,
					Math.min(host.text.length(), 140)));
		}
		shareModel.setShareUrl(host.url);
		shareModel.setImageUri(host.imageUrl);
		return shareModel;
	}

	@Override
	public String copy() {
		return host.url;
	}
}
