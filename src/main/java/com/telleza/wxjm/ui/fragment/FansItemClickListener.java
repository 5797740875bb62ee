/*
 * Handles a tap on a fan entry. A logged-in user is taken to that fan's personal home page, and
 * anyone else to the login screen.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;

import com.telleza.wxjm.data.model.message.MyFans;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.PersonalHomePageActivity;

class FansItemClickListener implements View.OnClickListener {
	/**
	 * Holds the FansAdapter, whose context is used to start both activities.
	 */
	final FansAdapter fragment;
	final MyFans fans;
	
	FansItemClickListener(FansAdapter fansAdapter, MyFans fans) {
		fragment = fansAdapter;
		this.fans = fans;
	}
	
	@Override
	public void onClick(View v) {
		if(LoginManager.getInstance(fragment.context).isLoggedIn()){
			// Passes the constant 2 and the fan id converted to a string.
			PersonalHomePageActivity.start(fragment.context, 2, fans.id+"");
		}else{
			LoginActivity.start(fragment.context);
		}
	}

}
