/*
 * View holder for one rewarder avatar: it finds the round_image view once and puts a
 * RewardScoreClickListener on the item view each time a holder is built.
 */
package com.telleza.wxjm.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.telleza.wxjm.R;

class RewardScoreViewHolder extends RecyclerView.ViewHolder {
	final RewardScoreAdapter adapter;

	ImageView image;

	public RewardScoreViewHolder(RewardScoreAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		image = (ImageView) itemView.findViewById(R.id.round_image);
		itemView.setOnClickListener(new RewardScoreClickListener(this, adapter));
	}
}
