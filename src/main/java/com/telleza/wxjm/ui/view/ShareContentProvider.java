/*
 * Builds per-platform share payloads from the bottom bar's current detail for ShareHelper. Every
 * payload takes its title and image from the detail. The description, when present, is cut to its
 * first 140 chars. Weibo gets the title and share URL joined into its text instead of a separate
 * share URL. WeChat, QQ and Qzone get the URL as the share link, and copy returns the URL alone.
 */
package com.telleza.wxjm.ui.view;

import android.text.TextUtils;

import cn.rentevik.platform.ShareModel;

import com.telleza.wxjm.data.model.provider.IShareContentProvider;

class ShareContentProvider implements IShareContentProvider {

    final SharePlatformClickListener owner;

    ShareContentProvider(SharePlatformClickListener sharePlatformClickListener) {
        owner = sharePlatformClickListener;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel shareModel = new ShareModel();
        // Title and URL are joined with no separator; for example, title "Tea" and URL "u" give
        // "Teau".
        shareModel.setText(owner.bar.detail.title + owner.bar.detail.share_url);
        shareModel.setTitle(owner.bar.detail.title);
        if (!TextUtils.isEmpty(owner.bar.detail.desc)) {
            // Math.min keeps substring in range: a 50-char desc is kept whole, while a 300-char
            // one becomes its first 140 UTF-16 units. A null or empty desc leaves the description
            // unset.
            shareModel.setDescription(owner.bar.detail.desc.substring(0, Math.min(owner.bar.detail.desc.length(), 140)));
        }
        shareModel.setImageUri(owner.bar.detail.image);
        return shareModel;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(owner.bar.detail.title);
        if (!TextUtils.isEmpty(owner.bar.detail.desc)) {
            shareModel.setDescription(owner.bar.detail.desc.substring(0, Math.min(owner.bar.detail.desc.length(), 140)));
        }
        // These platforms take the URL as a separate link instead of inside the text.
        shareModel.setShareUrl(owner.bar.detail.share_url);
        shareModel.setImageUri(owner.bar.detail.image);
        return shareModel;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(owner.bar.detail.title);
        if (!TextUtils.isEmpty(owner.bar.detail.desc)) {
            shareModel.setDescription(owner.bar.detail.desc.substring(0, Math.min(owner.bar.detail.desc.length(), 140)));
        }
        shareModel.setShareUrl(owner.bar.detail.share_url);
        shareModel.setImageUri(owner.bar.detail.image);
        return shareModel;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(owner.bar.detail.title);
        if (!TextUtils.isEmpty(owner.bar.detail.desc)) {
            shareModel.setDescription(owner.bar.detail.desc.substring(0, Math.min(owner.bar.detail.desc.length(), 140)));
        }
        shareModel.setShareUrl(owner.bar.detail.share_url);
        shareModel.setImageUri(owner.bar.detail.image);
        return shareModel;
    }

    @Override
    public String copy() {
        // Returns only the share URL, without the title.
        return owner.bar.detail.share_url;
    }
}
