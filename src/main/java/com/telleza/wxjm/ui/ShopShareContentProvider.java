/*
 * Builds share content for the shop page, one ShareModel per target. Each model gets the title and
 * image and a description cut to 140 characters. WeChat, QQ and Qzone also get the share URL,
 * while Weibo gets the URL added to its text. Copy returns the bare URL.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;

import cn.rentevik.platform.ShareModel;

import com.telleza.wxjm.data.model.provider.IShareContentProvider;

class ShopShareContentProvider implements IShareContentProvider {

    final ShopWebViewActivity webActivity;

    final String description;

    final String shareUrl;

    final String title;

    final String imageUri;

    ShopShareContentProvider(ShopWebViewActivity webActivity, String description, String shareUrl,
                             String title, String imageUri) {
        this.webActivity = webActivity;
        this.description = description;
        this.shareUrl = shareUrl;
        this.title = title;
        this.imageUri = imageUri;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel model = new ShareModel();
        // Weibo gets no separate share URL; the link is appended to the description in the text.
        model.setText(description + shareUrl);
        model.setTitle(title);
        if (!TextUtils.isEmpty(description)) {
            // Truncated to at most 140 characters: a 200-character description keeps its first
            // 140, a 90-character one stays whole, and an empty or null one sets no description.
            model.setDescription(description.substring(0, Math.min(description.length(), 140)));
        }
        model.setImageUri(imageUri);
        return model;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(title);
        if (!TextUtils.isEmpty(description)) {
            model.setDescription(description.substring(0, Math.min(description.length(), 140)));
        }
        model.setShareUrl(shareUrl);
        model.setImageUri(imageUri);
        return model;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(title);
        if (!TextUtils.isEmpty(description)) {
            model.setDescription(description.substring(0, Math.min(description.length(), 140)));
        }
        model.setShareUrl(shareUrl);
        model.setImageUri(imageUri);
        return model;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(title);
        if (!TextUtils.isEmpty(description)) {
            model.setDescription(description.substring(0, Math.min(description.length(), 140)));
        }
        model.setShareUrl(shareUrl);
        model.setImageUri(imageUri);
        return model;
    }

    /**
     * Copying shares only the URL, without title or description.
     */
    @Override
    public String copy() {
        return shareUrl;
    }
}
