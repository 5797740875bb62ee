/*
 * Click handler for the follow button of an expert who is already followed; it only shows a short
 * toast through the adapter's context.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.Toast;

class AlreadyFollowedListener implements View.OnClickListener {
    final ExpertUserAdapter adapter;

    AlreadyFollowedListener(ExpertUserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, "已经关注了", Toast.LENGTH_SHORT).show();
    }
}
