/*
 * Receives scroll positions from MyScrollView, including the polled positions from ScrollHandler.
 */
package com.telleza.wxjm.ui.view;

public interface ScrollListener {

    //ScrollView滚动时触发的方法
    void onScrolled(int scrollY);

    void onScrolledTo(int scrollY, int clipHeight);
}
