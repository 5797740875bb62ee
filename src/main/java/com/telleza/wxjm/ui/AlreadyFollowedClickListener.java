/*
 * Click handler for the follow button on a fan who is already followed. It only shows a short
 * toast saying the fan is already followed.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.Toast;

class AlreadyFollowedClickListener implements View.OnClickListener
{
    
    final NoticeFansAdapter adapter;
    
    AlreadyFollowedClickListener(NoticeFansAdapter adapter)
    {
        super();
        
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v)
    {
        Toast.makeText(adapter.context, "已经关注了", Toast.LENGTH_SHORT).show();
    }
}
