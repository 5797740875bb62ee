/*
 * Holds one avatar view of the praise strip and attaches its click listener once, at creation, so
 * recycled avatars keep working without rebinding listeners.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import com.telleza.wxjm.R;

class PraiseUserViewHolder extends RecyclerView.ViewHolder {
    final PraiseUserAdapter owner;
    ImageView avatarImage;

    public PraiseUserViewHolder(PraiseUserAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.avatarImage = (ImageView) itemView.findViewById(R.id.praise_user_avatar);
        itemView.setOnClickListener(new PraiseUserClickListener(this, owner));
    }
}
