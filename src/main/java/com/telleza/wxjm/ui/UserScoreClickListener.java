/*
 * Click listener holding one user-score item's view holder and adapter; UserScoreViewHolder
 * attaches a new one to every item view.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class UserScoreClickListener implements View.OnClickListener {
	final UserScoreViewHolder holder;
	final UserScoreAdapter adapter;

	UserScoreClickListener(UserScoreViewHolder holder, UserScoreAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
