/*
 * Closes the FM detail screen when the attached view is clicked, by finishing the activity given
 * at construction.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class FmDetailBackClickListener implements View.OnClickListener {

    final FmDetailActivity activity;

    FmDetailBackClickListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
