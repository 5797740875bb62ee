/*
 * Back button handler for the strategy page. It steps back through the WebView's history while
 * entries remain and finishes the activity only when none are left.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class StrategyPageBackListener
    implements android.view.View.OnClickListener
{
    final StrategyPageActivity activity;

    StrategyPageBackListener(StrategyPageActivity strategypageactivity)
    {
        activity = strategypageactivity;
    }

    public void onClick(View view)
    {
        if(activity.webView.canGoBack())
            activity.webView.goBack();
        else
            activity.finish();
    }
}
