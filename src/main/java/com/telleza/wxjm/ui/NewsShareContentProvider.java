/*
 * Builds share models for four platforms from the activity's current newsDetail, which must be set
 * before any method is called. Weibo gets the description followed by the share URL as its text,
 * and no share-URL field. WeChat, QQ and Qzone get the title, trimmed description, share URL and
 * image. copy returns the bare share URL.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;

import cn.rentevik.platform.ShareModel;

import com.telleza.wxjm.data.model.provider.IShareContentProvider;

/**
 * 分享内容提供者：全平台（微博/微信/QQ/QZone）共用。
 */
class NewsShareContentProvider implements IShareContentProvider {
    final NewsPageActivity owner;

    NewsShareContentProvider(NewsPageActivity outer) {
        this.owner = outer;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel share = new ShareModel();
        // The description and URL are joined with no separator. With a null or empty desc the text
        // is just the share URL, and a null share_url is appended as "null".
        share.setText((TextUtils.isEmpty(owner.newsDetail.desc) ? "" : owner.newsDetail.desc) + owner.newsDetail.share_url);
        share.setTitle(owner.newsDetail.title);
        if (!TextUtils.isEmpty(owner.newsDetail.desc)) {
            // The description is cut to at most 140 characters. For example, a 200-character desc
            // keeps its first 140, and a 50-character one stays whole. It is left unset when desc
            // is empty.
            share.setDescription(owner.newsDetail.desc.substring(0, Math.min(owner.newsDetail.desc.length(), 140)));
        }
        share.setImageUri(owner.newsDetail.image);
        return share;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel share = new ShareModel();
        share.setTitle(owner.newsDetail.title);
        if (!TextUtils.isEmpty(owner.newsDetail.desc)) {
            share.setDescription(owner.newsDetail.desc.substring(0, Math.min(owner.newsDetail.desc.length(), 140)));
        }
        share.setShareUrl(owner.newsDetail.share_url);
        share.setImageUri(owner.newsDetail.image);
        return share;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel share = new ShareModel();
        share.setTitle(owner.newsDetail.title);
        if (!TextUtils.isEmpty(owner.newsDetail.desc)) {
            share.setDescription(owner.newsDetail.desc.substring(0, Math.min(owner.newsDetail.desc.length(), 140)));
        }
        share.setShareUrl(owner.newsDetail.share_url);
        share.setImageUri(owner.newsDetail.image);
        return share;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel share = new ShareModel();
        share.setTitle(owner.newsDetail.title);
        if (!TextUtils.isEmpty(owner.newsDetail.desc)) {
            share.setDescription(owner.newsDetail.desc.substring(0, Math.min(owner.newsDetail.desc.length(), 140)));
        }
        share.setShareUrl(owner.newsDetail.share_url);
        share.setImageUri(owner.newsDetail.image);
        return share;
    }

    @Override
    public String copy() {
        return owner.newsDetail.share_url;
    }
}
