/*
 * Click listener holding one reward-score item's view holder and its adapter;
 * RewardScoreViewHolder attaches a new one to each item view.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class RewardScoreClickListener implements View.OnClickListener {
	final RewardScoreViewHolder holder;
	final RewardScoreAdapter adapter;

	RewardScoreClickListener(RewardScoreViewHolder holder, RewardScoreAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
