/*
 * Opens the personal home page of the fan tapped in the fans list. It reads the fan from the
 * activity's adapter at the tapped position and passes the fan's numeric id as a string, with the
 * fixed argument 2.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telleza.wxjm.data.model.message.MyFans;

class FansItemClickListener implements AdapterView.OnItemClickListener
{
    
    final NoticeMyFansActivity activity;
    
    FansItemClickListener(NoticeMyFansActivity activity)
    {
        super();
        
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
		        //个人主页
		                PersonalHomePageActivity.start(activity, 2, String.valueOf(((MyFans) activity.adapter.getItem(position)).id));
    }
}
