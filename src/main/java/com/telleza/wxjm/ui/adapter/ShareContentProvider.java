/*
 * Supplies share content for each platform from the post held by the PlatformClickListener, read
 * whenever ShareHelper asks. Every model takes the post content as its title, at most the first
 * 140 characters of it as the description, and the first image. Only the Weibo model joins the
 * content and share URL into its text; the others set the share URL instead.
 */
package com.telleza.wxjm.ui.adapter;

import android.text.TextUtils;

import cn.rentevik.platform.ShareModel;

import com.telleza.wxjm.data.model.provider.IShareContentProvider;

class ShareContentProvider implements IShareContentProvider {

    final PlatformClickListener parent;

    ShareContentProvider(PlatformClickListener parent) {
        this.parent = parent;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel model = new ShareModel();
        // Content and URL are joined with no separator between them.
        model.setText(parent.detail.content + parent.detail.share_url);
        model.setTitle(parent.detail.content);
        if (!TextUtils.isEmpty(parent.detail.content)) {
            // For example, 200 characters of content give the first 140, 60 give all 60, and empty
            // content sets no description.
            model.setDescription(parent.detail.content.substring(0,
                    Math.min(parent.detail.content.length(), 140)));
        }
        // Requires at least one entry in detail.image; the same holds for the other platforms.
        model.setImageUri(parent.detail.image.get(0).image);
        return model;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(parent.detail.content);
        if (!TextUtils.isEmpty(parent.detail.content)) {
            model.setDescription(parent.detail.content.substring(0,
                    Math.min(parent.detail.content.length(), 140)));
        }
        // showShareDialog has already replaced an empty share URL, so a URL is always set here.
        model.setShareUrl(parent.detail.share_url);
        model.setImageUri(parent.detail.image.get(0).image);
        return model;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel model = new ShareModel();
        model.setTitle(parent.detail.content);
        if (!TextUtils.isEmpty(parent.detail.content)) {
            model.setDescription(parent.detail.content.substring(0,
                    Math.min(parent.detail.content.length(), 140)));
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
            model.setDescription(parent.detail.content.substring(0,
                    Math.min(parent.detail.content.length(), 140)));
        }
        model.setShareUrl(parent.detail.share_url);
        model.setImageUri(parent.detail.image.get(0).image);
        return model;
    }

    @Override
    public String copy() {
        // Copying returns only the share URL, which showShareDialog has filled in if it was empty.
        return parent.detail.share_url;
    }
}
