/*
 * Handles a tap on a follow button that is already in the followed state: it only shows a short
 * toast and sends no follow request.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.Toast;

class SpecialAlreadyFollowedListener implements View.OnClickListener{

    final SpecialDetailAdapter adapter;

    SpecialAlreadyFollowedListener(SpecialDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, "已经关注了", Toast.LENGTH_SHORT).show();
    }
}
