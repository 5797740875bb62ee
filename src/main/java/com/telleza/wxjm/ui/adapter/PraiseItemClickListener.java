/*
 * Opens the praise list screen for the post currently set on the avatar's PraiseAdapter, passing
 * its id as text; every avatar in a row opens the same list.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.ui.PraiseListActivity;

class PraiseItemClickListener implements View.OnClickListener {

    final PraiseViewHolder holder;
    final PraiseAdapter adapter;

    PraiseItemClickListener(PraiseViewHolder holder, PraiseAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PraiseListActivity.start(holder.adapter.owner.context, "" + holder.adapter.postDetail.id);
        holder.getAdapterPosition();
    }
}
