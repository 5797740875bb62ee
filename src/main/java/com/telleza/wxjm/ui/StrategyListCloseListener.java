/*
 * Click handler that closes the strategy list screen by finishing its StrategyListActivity, with
 * no other work first.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class StrategyListCloseListener
    implements android.view.View.OnClickListener
{
    final StrategyListActivity activity;

    StrategyListCloseListener(StrategyListActivity strategylistactivity)
    {
        activity = strategylistactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
