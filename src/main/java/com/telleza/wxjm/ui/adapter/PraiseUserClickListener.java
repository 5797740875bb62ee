/*
 * Opens the praise list screen for the post currently set on the strip's adapter, passing its id
 * as a string. Every avatar in the strip opens the same list.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.ui.PraiseListActivity;

class PraiseUserClickListener implements View.OnClickListener {
    final PraiseUserViewHolder holder;
    final PraiseUserAdapter owner;

    PraiseUserClickListener(PraiseUserViewHolder holder, PraiseUserAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PraiseListActivity.start(this.holder.owner.adapter.context, "" + this.holder.owner.post.id);
    }
}
