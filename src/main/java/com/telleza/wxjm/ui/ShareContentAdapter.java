/*
 * Supplies share content built from a PlatformShareClickListener's fields, one ShareModel per
 * platform. The Weibo model joins title and text into its body text and sets no share URL, while
 * the WeChat, QQ and Qzone models are built the same way, each with a share URL. copy() returns
 * the text field.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;

import cn.rentevik.platform.ShareModel;

import com.telleza.wxjm.data.model.provider.IShareContentProvider;

class ShareContentAdapter implements IShareContentProvider {
    final PlatformShareClickListener shareInfo;

    ShareContentAdapter(PlatformShareClickListener shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setText(shareInfo.title + shareInfo.text);
        shareModel.setTitle(shareInfo.imageUrl);
        // Each description is at most the first 140 characters of the title. A 200-character title
        // gives characters 0 to 139, a 50-character title is used whole, and a null or empty title
        // leaves the description unset.
        if (!TextUtils.isEmpty(shareInfo.title)) {
            shareModel.setDescription(shareInfo.title.substring(0, Math.min(shareInfo.title.length(), 140)));
        }
        shareModel.setImageUri(shareInfo.linkUrl);
        return shareModel;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(shareInfo.imageUrl);
        if (!TextUtils.isEmpty(shareInfo.title)) {
            shareModel.setDescription(shareInfo.title.substring(0, Math.min(shareInfo.title.length(), 140)));
        }
        shareModel.setShareUrl(shareInfo.text);
        shareModel.setImageUri(shareInfo.linkUrl);
        return shareModel;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(shareInfo.imageUrl);
        if (!TextUtils.isEmpty(shareInfo.title)) {
            shareModel.setDescription(shareInfo.title.substring(0, Math.min(shareInfo.title.length(), 140)));
        }
        shareModel.setShareUrl(shareInfo.text);
        shareModel.setImageUri(shareInfo.linkUrl);
        return shareModel;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(shareInfo.imageUrl);
        if (!TextUtils.isEmpty(shareInfo.title)) {
            shareModel.setDescription(shareInfo.title.substring(0, Math.min(shareInfo.title.length(), 140)));
        }
        shareModel.setShareUrl(shareInfo.text);
        shareModel.setImageUri(shareInfo.linkUrl);
        return shareModel;
    }

    @Override
    public String copy() {
        return shareInfo.text;
    }
}
