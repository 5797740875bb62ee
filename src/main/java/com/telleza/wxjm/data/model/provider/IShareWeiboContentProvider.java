/*
 * Lets an implementer build the Weibo post text from a given description and supply the image path
 * to attach.
 */
package com.telleza.wxjm.data.model.provider;

/**
 * 分享到微博需要Override的url规则
 */
public interface IShareWeiboContentProvider {

    String getShareWeiboContent(String description);

    String getShareWeiboImagePath();
}
