/*
 * Opens the tapped related item from the detail's recom list in a new ImagePageActivity, then
 * finishes the current one. Related items therefore replace each other instead of stacking up.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * @category 相关图文点击
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePagerAdapter owner;

    ImageItemClickListener(ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ImagePageActivity.start(owner.activity, Long.valueOf(owner.detail.recom.get(position).id));
        // 关闭当前页面
        owner.activity.finish();
    }
}
