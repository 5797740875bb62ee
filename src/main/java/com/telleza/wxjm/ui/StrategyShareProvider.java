/*
 * Builds share content for each platform from the strategy page's newsDetail, which is read at the
 * moment a share model is requested. All four builders set the title and image. The Weibo builder
 * puts the description and link into the text body, while the WeChat, QQ and Qzone builders pass
 * the link separately as the share URL. copy returns the bare share link.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;

import cn.rentevik.platform.ShareModel;

import com.telleza.wxjm.data.model.provider.IShareContentProvider;

class StrategyShareProvider implements IShareContentProvider {

    private final StrategyPageActivity activity;

    StrategyShareProvider(StrategyPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public ShareModel getWeiboShareModel() {
        ShareModel shareModel = new ShareModel();
        // The Weibo text is desc followed directly by share_url with no separator. When desc is
        // null or empty, the text is just the URL.
        shareModel.setText((TextUtils.isEmpty(activity.newsDetail.desc) ? "" : activity.newsDetail.desc) + activity.newsDetail.share_url);
        shareModel.setTitle(activity.newsDetail.title);
        if (!TextUtils.isEmpty(activity.newsDetail.desc)) {
            // The description is capped at 140 characters: a 200-character desc keeps its first
            // 140, and a 50-character desc is kept whole.
            shareModel.setDescription(activity.newsDetail.desc.substring(0, Math.min(activity.newsDetail.desc.length(), 140)));
        }
        shareModel.setImageUri(activity.newsDetail.image);
        return shareModel;
    }

    @Override
    public ShareModel getWeChatShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(activity.newsDetail.title);
        if (!TextUtils.isEmpty(activity.newsDetail.desc)) {
            // Same 140-character cap as the Weibo model; an empty or null desc leaves the
            // description unset.
            shareModel.setDescription(activity.newsDetail.desc.substring(0, Math.min(activity.newsDetail.desc.length(), 140)));
        }
        shareModel.setShareUrl(activity.newsDetail.share_url);
        shareModel.setImageUri(activity.newsDetail.image);
        return shareModel;
    }

    @Override
    public ShareModel getQQShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(activity.newsDetail.title);
        if (!TextUtils.isEmpty(activity.newsDetail.desc)) {
            shareModel.setDescription(activity.newsDetail.desc.substring(0, Math.min(activity.newsDetail.desc.length(), 140)));
        }
        shareModel.setShareUrl(activity.newsDetail.share_url);
        shareModel.setImageUri(activity.newsDetail.image);
        return shareModel;
    }

    @Override
    public ShareModel getQzoneShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(activity.newsDetail.title);
        if (!TextUtils.isEmpty(activity.newsDetail.desc)) {
            shareModel.setDescription(activity.newsDetail.desc.substring(0, Math.min(activity.newsDetail.desc.length(), 140)));
        }
        shareModel.setShareUrl(activity.newsDetail.share_url);
        shareModel.setImageUri(activity.newsDetail.image);
        return shareModel;
    }

    @Override
    public String copy() {
        // Copy gives only the share link, without title or description.
        return activity.newsDetail.share_url;
    }
}
