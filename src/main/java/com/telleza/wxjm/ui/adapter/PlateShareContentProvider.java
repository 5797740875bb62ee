/*
 * Builds the share content for one post each time a platform asks, reading the post from the
 * SharePlatformListener that created it. Every model takes the post content as its title, the
 * first 140 characters of that content as its description, and the first post image as its
 * picture. The Weibo model puts content and share URL together in its text and sets no share URL;
 * WeChat, QQ and Qzone set the share URL instead; copy returns only the URL.
 */
package com.telleza.wxjm.ui.adapter;

import android.text.TextUtils;

import cn.rentevik.platform.ShareModel;

import com.telleza.wxjm.data.model.provider.IShareContentProvider;

final class PlateShareContentProvider implements IShareContentProvider {
    final SharePlatformListener parent;

    PlateShareContentProvider(SharePlatformListener owner) {
        parent = owner;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel model = new ShareModel();
        // No separator is added, so the URL follows the last character of the content.
        model.setText(parent.detail.content + parent.detail.share_url);
        model.setTitle(parent.detail.content);
        // A 200-character content gives a 140-character description; empty content leaves the
        // description unset.
        if (!TextUtils.isEmpty(parent.detail.content)) {
            model.setDescription(parent.detail.content.substring(0, Math.min(parent.detail.content.length(), 140)));
        }
        model.setImageUri(parent.detail.image.get(0).image);
        return model;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(parent.detail.content);
        if (!TextUtils.isEmpty(parent.detail.content)) {
            model.setDescription(parent.detail.content.substring(0, Math.min(parent.detail.content.length(), 140)));
        }

        model.setShareUrl(parent.detail.share_url);
        model.setImageUri(parent.detail.image.get(0).image);
        return model;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(parent.detail.content);
        if (!TextUtils.isEmpty(parent.detail.content)) {
            model.setDescription(parent.detail.content.substring(0, Math.min(parent.detail.content.length(), 140)));
        }

        model.setShareUrl(parent.detail.share_url);
        model.setImageUri(parent.detail.image.get(0).image);
        return model;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(parent.detail.content);
        if (!TextUtils.isEmpty(parent.detail.content)) {
            model.setDescription(parent.detail.content.substring(0, Math.min(parent.detail.content.length(), 140)));
        }

        model.setShareUrl(parent.detail.share_url);
        model.setImageUri(parent.detail.image.get(0).image);
        return model;
    }

    @Override
    public String copy() {
        return parent.detail.share_url;
    }
}
