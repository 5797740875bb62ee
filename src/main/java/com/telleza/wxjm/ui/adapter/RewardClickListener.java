/*
 * Opens the score list for the adapter's current post, with the same arguments a tap on an award
 * avatar uses.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.ui.ScoreListActivity;

class RewardClickListener implements View.OnClickListener {

    final PostDetailAdapter item;

    RewardClickListener(PostDetailAdapter item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ScoreListActivity.start(item.context, item.posterContent.id, "打赏者", 1);
    }
}
