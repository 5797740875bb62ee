/*
 * Forwards a click on any view it is attached to into the held activity's back-press handling.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final CityTopicListActivity activity;
    BackClickListener(CityTopicListActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
