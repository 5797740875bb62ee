/*
 * A tap on any award avatar opens the score list for the whole post, reached through holder,
 * adapter and owner. The tapped position is never read.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.ui.ScoreListActivity;

class AwardItemClickListener implements View.OnClickListener {

    final AwardViewHolder holder;
    final AwardAdapter adapter;

    AwardItemClickListener(AwardViewHolder holder, AwardAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ScoreListActivity.start(holder.adapter.owner.context, holder.adapter.owner.posterContent.id, "打赏者", 1);
    }
}
