/*
 * Builds the share payloads for a poster, one for each platform. All of them read from the
 * PosterContent held by the PosterSharePlatformListener that created this provider. Every model
 * uses the poster text as its title, up to 140 characters of that text as its description, and the
 * first image as its picture. Weibo gets the text and link combined in one string, the other
 * platforms get a separate share URL, and copy returns only the URL.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;

import cn.rentevik.platform.ShareModel;

import com.telleza.wxjm.data.model.provider.IShareContentProvider;

class PosterShareContentProvider implements IShareContentProvider {

    final PosterSharePlatformListener parent;

    PosterShareContentProvider(PosterSharePlatformListener parent) {
        this.parent = parent;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel text = new ShareModel();
        // For Weibo, the text and share_url are joined with no separator.
        text.setText(parent.content.content + parent.content.share_url);
        text.setTitle(parent.content.content);
        // The description is capped at 140 characters. A 200-character text gives its first 140,
        // and a 50-character text gives all 50. An empty or null text leaves the description
        // unset.
        if (!TextUtils.isEmpty(parent.content.content)) {
            text.setDescription(parent.content.content.substring(0, Math.min(parent.content.content.length(), 140)));
        }
        // Only the first image is used, so the image list needs at least one entry.
        text.setImageUri(parent.content.image.get(0).image);
        return text;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel text = new ShareModel();
        text.setTitle(parent.content.content);
        if (!TextUtils.isEmpty(parent.content.content)) {
            text.setDescription(parent.content.content.substring(0, Math.min(parent.content.content.length(), 140)));
        }
        text.setShareUrl(parent.content.share_url);
        text.setImageUri(parent.content.image.get(0).image);
        return text;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel text = new ShareModel();
        text.setTitle(parent.content.content);
        if (!TextUtils.isEmpty(parent.content.content)) {
            text.setDescription(parent.content.content.substring(0, Math.min(parent.content.content.length(), 140)));
        }
        text.setShareUrl(parent.content.share_url);
        text.setImageUri(parent.content.image.get(0).image);
        return text;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel text = new ShareModel();
        text.setTitle(parent.content.content);
        if (!TextUtils.isEmpty(parent.content.content)) {
            text.setDescription(parent.content.content.substring(0, Math.min(parent.content.content.length(), 140)));
        }
        text.setShareUrl(parent.content.share_url);
        text.setImageUri(parent.content.image.get(0).image);
        return text;
    }

    @Override
    public String copy() {
        return parent.content.share_url;
    }
}
