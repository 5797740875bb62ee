/*
 * Opens the praise list screen for a post, passing its numeric id as a string. bindDetail attaches
 * it to every card's bottom layout, whatever the like count.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.ui.PraiseListActivity;

class PraiseCountClickListener implements View.OnClickListener {
    final PostAdapter adapter;
    final PostDetail detail;

    PraiseCountClickListener(PostAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        PraiseListActivity.start(adapter.context, detail.id + "");
    }
}
