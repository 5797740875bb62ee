/*
 * Caches the single avatar ImageView of a praise row and sets the row's click listener once at
 * creation, so recycled rows keep opening the post's praise list.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.telleza.wxjm.R;

class PraiseAvatarViewHolder extends RecyclerView.ViewHolder {

    final PraiseAvatarAdapter adapter;
    ImageView avatar;

    public PraiseAvatarViewHolder(PraiseAvatarAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        avatar = (ImageView) itemView.findViewById(R.id.image_small_avatar);
        itemView.setOnClickListener(new PraiseAvatarClickListener(this, adapter));
    }
}
