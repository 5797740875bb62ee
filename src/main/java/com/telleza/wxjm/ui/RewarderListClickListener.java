/*
 * Opens ScoreListActivity for the current detail's id, with "打赏者" as the title and 0 as the last
 * argument.
 */
package com.telleza.wxjm.ui;

import android.view.View;

/**
 * @category 打赏者列表点击
 */

class RewarderListClickListener implements View.OnClickListener {
    final ImagePagerAdapter owner;

    RewarderListClickListener(ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ScoreListActivity.start(owner.activity, owner.detail.id, "打赏者", 0);
    }
}
