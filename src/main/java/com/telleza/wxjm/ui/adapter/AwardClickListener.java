/*
 * Handles a tap on the post's award button. Tipping is offered only when posterContent.ops is true
 * and reject is not 1. A post already tipped only shows a toast; otherwise the adapter's shared
 * AwardDialog is filled with the post and author details and shown.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.telleza.wxjm.ui.view.AwardDialog;

class AwardClickListener implements View.OnClickListener {
    final PostDetailAdapter adapter;
    final FeedViewHolder holder;
    AwardClickListener(PostDetailAdapter adapter, FeedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.posterContent.ops && adapter.posterContent.reject != 1) {
            if (adapter.posterContent.is_tip) {
                Toast.makeText(adapter.context, "已经打赏过了", Toast.LENGTH_SHORT).show();
            } else {
                // The dialog is created once per adapter and reused, so later taps only refresh
                // its data.
                if (adapter.awardDialog == null) {
                    adapter.awardDialog = AwardDialog.create(adapter.context);
                }

                adapter.awardDialog.setData(adapter.posterContent.id, adapter.posterContent.user.id, adapter.posterContent.user.nickname, adapter.posterContent.user.image, 9, new TipVisibilityListener(this));

                adapter.awardDialog.show();
            }
        } else {
            Toast.makeText(adapter.context, "您的帖子还未通过审核，不能打赏", Toast.LENGTH_SHORT).show();
        }
    }
}
