/*
 * Builds the invite screen's share content from InviteActivity.invite, reached through
 * parent.parent.activity, which goes via SharePlatformClickListener and then
 * InviteShareClickListener. Every platform gets the same title, description and image. Weibo
 * differs by putting the invite URL in the text instead of a share URL, and copy returns only the
 * URL. invite must be set before a platform is picked, because each getter reads it when called.
 */
package com.telleza.wxjm.ui;

import cn.rentevik.platform.ShareModel;

import com.telleza.wxjm.data.model.provider.IShareContentProvider;

/**
 * @category 分享内容
 */

class ShareContentProvider implements IShareContentProvider {

    final SharePlatformClickListener parent;

    ShareContentProvider(SharePlatformClickListener parent) {
        this.parent = parent;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel model = new ShareModel();
        //分享文字
        model.setText(parent.parent.activity.invite.url);
        model.setTitle(parent.parent.activity.invite.title);
        model.setDescription(parent.parent.activity.invite.content);
        model.setImageUri(parent.parent.activity.invite.image);
        return model;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel model = new ShareModel();
        //分享文字
        model.setTitle(parent.parent.activity.invite.title);
        model.setDescription(parent.parent.activity.invite.content);
        model.setImageUri(parent.parent.activity.invite.image);
        model.setShareUrl(parent.parent.activity.invite.url);
        return model;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel model = new ShareModel();
        //分享文字
        model.setTitle(parent.parent.activity.invite.title);
        model.setDescription(parent.parent.activity.invite.content);
        model.setImageUri(parent.parent.activity.invite.image);
        model.setShareUrl(parent.parent.activity.invite.url);
        return model;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel model = new ShareModel();
        //分享文字
        model.setTitle(parent.parent.activity.invite.title);
        model.setDescription(parent.parent.activity.invite.content);
        model.setImageUri(parent.parent.activity.invite.image);
        model.setShareUrl(parent.parent.activity.invite.url);
        return model;
    }

    @Override
    public String copy() {
        // The copy action offers only the invite URL, without the title or description.
        return parent.parent.activity.invite.url;
    }
}
