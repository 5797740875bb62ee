/*
 * Ends a pull-to-refresh without sending a request: it shows the reached-bottom toast, stops the
 * spinner if the layout exists, and clears the adapter's loading flag.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;

class CityTopicRefreshTask implements Runnable {
    final CityTopicListActivity activity;
    CityTopicRefreshTask(CityTopicListActivity activity){
        this.activity=activity;
    }
    @Override
    public void run(){
        activity.showToast(R.string.pull_to_refresh_reached_bottom_label);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.adapter.setLoading(false);
    }

}
