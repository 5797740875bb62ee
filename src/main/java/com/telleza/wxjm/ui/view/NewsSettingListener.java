package com.telleza.wxjm.ui.view;

/**
 * Actions chosen in the article settings sheet (NewsSettingDialog).
 */
public interface NewsSettingListener {

    /** "投诉该文章" was tapped for the given article. */
    void onReport(long articleId);

    /** "调节字体" was tapped. */
    void onFontSetting();
}
