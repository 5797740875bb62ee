/*
 * Handles the follow button on a fan row that is not yet followed. A tap from a logged-in user
 * asks AttentionManager to follow the fan by id as a string. Otherwise the login screen opens,
 * given a FinishActivityCallback built from this listener.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.data.model.message.MyFans;
import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.manager.LoginManager;

class FollowClickListener implements View.OnClickListener
{
    
    final NoticeFansAdapter adapter;
    final MyFans fans;
    
    FollowClickListener(NoticeFansAdapter adapter, MyFans fans)
    {
        super();
        
        this.adapter = adapter;
        this.fans = fans;
    }
    
    @Override
    public void onClick(View v)
    {
		        if(LoginManager.getInstance(adapter.context).isLoggedIn()) {
		        	AttentionManager.getInstance().attentionUser(fans.id + "");
		        } else {
		        	LoginActivity.start(adapter.context, new FinishActivityCallback(this));
		        }
    }
}
