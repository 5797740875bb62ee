/*
 * Opens ScoreListActivity for the current detail's id, with "已拾取" as the title and 0 as the last
 * argument.
 */
package com.telleza.wxjm.ui;

import android.view.View;

/**
 * @category 领取列表点击
 */

class PickedListClickListener implements View.OnClickListener {
    final ImagePagerAdapter owner;

    PickedListClickListener(ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ScoreListActivity.start(owner.activity, owner.detail.id, "已拾取", 0);
    }
}
