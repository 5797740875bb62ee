/*
 * Click handler that submits the score when the user is logged in and opens LoginActivity
 * otherwise. The activity's webManager is fetched from LoginManager on the first click and then
 * reused.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.manager.LoginManager;

class StrategyPageLoginListener
    implements android.view.View.OnClickListener
{
    final StrategyPageActivity activity;

    StrategyPageLoginListener(StrategyPageActivity strategypageactivity)
    {
        activity = strategypageactivity;
    }

    public void onClick(View view)
    {
        if(activity.webManager == null)
            activity.webManager = LoginManager.getInstance(activity);
        if(activity.webManager.isLoggedIn())
            activity.submitScore();
        else
            LoginActivity.start(activity);
    }
}
