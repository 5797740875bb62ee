/*
 * Task that shows the data-load-error toast and stops the refresh spinner, but only if the
 * activity has a swipe layout.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;

class FansRefreshRunnable implements Runnable
{
    
    final NoticeMyFansActivity activity;
    
    FansRefreshRunnable(NoticeMyFansActivity activity)
    {
        super();
        
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.showToast(R.string.data_load_error);
        if(activity.swipeRefresh != null)
        {
            activity.swipeRefresh.setRefreshing(false);
        }
    }
}
