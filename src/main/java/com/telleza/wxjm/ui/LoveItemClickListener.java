/*
 * Opens the personal home page of the user who sent a like, passing the fixed value 2 and that
 * user's id.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.data.model.message.Love;

class LoveItemClickListener implements View.OnClickListener {
  final LoveListAdapter adapter;
  final Love love;

  LoveItemClickListener(LoveListAdapter adapter,Love love){
    this.adapter=adapter;
    this.love=love;
  }

	@Override
	public void onClick(View v) {
		PersonalHomePageActivity.start(this.adapter.context, 2,this.love.user.id);
	}
}
