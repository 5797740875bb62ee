/*
 * Implemented by whatever supplies share content: one ShareModel for each of four share targets,
 * and a string for copying.
 */
package com.telleza.wxjm.data.model.provider;

import cn.rentevik.platform.ShareModel;

/**
 * 分享内容使用方实例
 */
public interface IShareContentProvider {
    ShareModel getWeChatShareModel();

    ShareModel getWeiboShareModel();

    ShareModel getQQShareModel();

    ShareModel getQzoneShareModel();

    String copy();

}
