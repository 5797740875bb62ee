/*
 * Builds share payloads from the detail loaded on SpecialActivity, which it reaches through the
 * share click listener. There is one payload per target platform, plus the link used for copying.
 * Every method reads activity.detail when called, so the detail must already be loaded. Weibo gets
 * the title and share URL joined in its text and no share URL field. WeChat, QQ and Qzone get the
 * URL through setShareUrl.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;

import cn.rentevik.platform.ShareModel;

import com.telleza.wxjm.data.model.provider.IShareContentProvider;

class SpecialShareContentProvider implements IShareContentProvider {
    final SpecialSharePlatformClickListener host;

    SpecialShareContentProvider(SpecialSharePlatformClickListener sharePlatformClickListener2) {
        this.host = sharePlatformClickListener2;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel shareModel = new ShareModel();
        // Title and URL are joined with no separator: title A and URL B give AB.
        shareModel.setText(host.activity.detail.title + host.activity.detail.share_url);
        shareModel.setTitle(host.activity.detail.title);
        // Math.min keeps the cut in bounds: a 50-char desc is kept whole, and a 200-char one
        // becomes its first 140 chars. An empty desc leaves the description unset.
        if (!TextUtils.isEmpty(host.activity.detail.desc))
            shareModel.setDescription(host.activity.detail.desc.substring(0, Math.min(host.activity.detail.desc.length(),
                    140)));
        shareModel.setImageUri(host.activity.detail.image);
        return shareModel;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(host.activity.detail.title);
        if (!TextUtils.isEmpty(host.activity.detail.desc))
            shareModel.setDescription(host.activity.detail.desc.substring(0, Math.min(host.activity.detail.desc.length(),
                    140)));
        shareModel.setShareUrl(host.activity.detail.share_url);
        shareModel.setImageUri(host.activity.detail.image);
        return shareModel;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(host.activity.detail.title);
        if( !TextUtils.isEmpty(host.activity.detail.desc) )
            shareModel.setDescription(host.activity.detail.desc.substring(0,Math.min(host.activity.detail.desc.length(),140)));
        shareModel.setShareUrl(host.activity.detail.share_url);
        shareModel.setImageUri(host.activity.detail.image);
        return shareModel;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(host.activity.detail.title);
        if( !TextUtils.isEmpty(host.activity.detail.desc) )
            shareModel.setDescription(host.activity.detail.desc.substring(0,Math.min(host.activity.detail.desc.length(),140)));
        shareModel.setShareUrl(host.activity.detail.share_url);
        shareModel.setImageUri(host.activity.detail.image);
        return shareModel;
    }


    @Override
    public String copy() {
        // Copy returns the share URL unchanged.
        return host.activity.detail.share_url;
    }
}
