/*
 * Opens the praise list screen for a post by its id as a string. bindDetail attaches it to the
 * praise strip only when the like count is above zero.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.ui.PraiseListActivity;

class PraiseListOpener implements View.OnClickListener {
    final PostAdapter adapter;
    final PostDetail detail;

    PraiseListOpener(PostAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        PraiseListActivity.start(adapter.context, detail.id + "");
    }
}
