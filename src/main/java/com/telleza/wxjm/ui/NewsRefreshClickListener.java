/*
 * Click listener that calls loadNews on the owning NewsPageActivity each time the attached refresh
 * view is tapped.
 */
package com.telleza.wxjm.ui;

import android.view.View;

/**
 * 刷新按钮点击监听。
 */
class NewsRefreshClickListener implements View.OnClickListener {
    final NewsPageActivity owner;

    NewsRefreshClickListener(NewsPageActivity outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(View v) {
        owner.loadNews();
    }
}
