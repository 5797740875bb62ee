/*
 * Any tap on a praise avatar opens the praise list for the whole post, not a page for the tapped
 * user. The post id is reached through holder, adapter and owner.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.ui.PraiseListActivity;

class PraiseAvatarClickListener implements View.OnClickListener {

    final PraiseAvatarViewHolder holder;
    final PraiseAvatarAdapter adapter;

    PraiseAvatarClickListener(PraiseAvatarViewHolder holder, PraiseAvatarAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PraiseListActivity.start(holder.adapter.owner.context, holder.adapter.owner.posterContent.id + "");
    }
}
