/*
 * Click handler for the splash skip control that sends the splash activity straight to its
 * main-screen transition through goToMain.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class SplashSkipListener implements View.OnClickListener
{

    final SplanActivity activity;

    SplashSkipListener(SplanActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.goToMain();
    }
}
