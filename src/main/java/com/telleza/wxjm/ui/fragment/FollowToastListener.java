/*
 * Click handler that only shows a short toast through the owning adapter's context, with no
 * network call and no change of state.
 */
package com.telleza.wxjm.ui.fragment;

import android.view.View;
import android.widget.Toast;

/**
 * 点击后弹出Toast的类
 *
 */
class FollowToastListener implements View.OnClickListener {

    final FansAdapter adapter;

    FollowToastListener(FansAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, "已经关注了", Toast.LENGTH_SHORT).show();
    }
}
