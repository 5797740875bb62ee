/*
 * Click listener that finishes the owning NewsPageActivity, closing the news page whenever the
 * attached view is tapped.
 */
package com.telleza.wxjm.ui;

import android.view.View;

/**
 * 关闭按钮点击监听。
 */
class NewsCloseClickListener implements View.OnClickListener {
    final NewsPageActivity owner;

    NewsCloseClickListener(NewsPageActivity outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
