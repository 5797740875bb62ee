/*
 * Click handler placed on the follow button of a video detail header that is already followed; it
 * only shows a short toast, using the adapter's context.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.Toast;

class AlreadyFollowedClickListener implements View.OnClickListener {

    final VideoDetailAdapter adapter;

    AlreadyFollowedClickListener(VideoDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, "已经关注了", Toast.LENGTH_SHORT).show();
    }
}
