/*
 * View holder for one user-score avatar: it finds round_image once and gives the item view its own
 * UserScoreClickListener when the holder is built.
 */
package com.telleza.wxjm.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.telleza.wxjm.R;

class UserScoreViewHolder extends RecyclerView.ViewHolder {
	final UserScoreAdapter adapter;

	ImageView image;

	public UserScoreViewHolder(UserScoreAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		image = (ImageView) itemView.findViewById(R.id.round_image);
		itemView.setOnClickListener(new UserScoreClickListener(this, adapter));
	}
}
