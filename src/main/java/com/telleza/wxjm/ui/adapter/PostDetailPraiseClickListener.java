/*
 * Opens the full praise list for the adapter's current post, passing its id as a string such as
 * "42".
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.ui.PraiseListActivity;

class PostDetailPraiseClickListener implements View.OnClickListener {

    final PostDetailAdapter item;

    PostDetailPraiseClickListener(PostDetailAdapter item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        PraiseListActivity.start(item.context, item.posterContent.id + "");
    }
}
