package com.telleza.wxjm.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the strategy list on a login or logout broadcast by calling loadData, but only while the
 * fragment reports it is not loaded.
 */
class StrategyLoginReceiver extends BroadcastReceiver {
    final StrategyListFragment fragment;
        StrategyLoginReceiver(StrategyListFragment fragment){
            this.fragment = fragment;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.fuling.news.LoginManager.LOGIN".equals(action) || "com.fuling.news.LoginManager.LOGOUT".equals(action)) {
                // isLoaded gates the reload, so a list already marked loaded is not fetched again
                // here.
                if (!fragment.isLoaded()) {
                    fragment.loadData();
                }
            }
        }
    }
