/*
 * Scroll listener that toggles the news page's title bar and container by comparing its second
 * argument, scrollX, with dp thresholds converted to pixels.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.ui.view.SelectionPairListener;

/**
 * 滚动监听：滚动超过150dp隐藏标题栏，超过200dp显示返回顶部按钮。
 */
class NewsScrollListener implements SelectionPairListener {
    final NewsPageActivity owner;

    NewsScrollListener(NewsPageActivity outer) {
        this.owner = outer;
    }

    @Override
    public void onPairSelected(int scrollY, int scrollX) {
        // At 150 dp and beyond the title bar hides, and at 200 dp and beyond the container shows.
        // Between 150 and 200 dp both are hidden.
        if (scrollX >= DensityUtil.dpToPx(150.0F)) {
            owner.titleBar.setVisibility(View.GONE);
        } else {
            owner.titleBar.setVisibility(View.VISIBLE);
        }

        if (scrollX >= DensityUtil.dpToPx(200.0F)) {
            owner.container.setVisibility(View.VISIBLE);
        } else {
            owner.container.setVisibility(View.GONE);
        }
    }
}
