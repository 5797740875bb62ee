/*
 * Caches the avatar ImageView of one award row and attaches the row's click listener once, at
 * creation, so recycled rows keep the same listener.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.telleza.wxjm.R;

class AwardViewHolder extends RecyclerView.ViewHolder {

    final AwardAdapter adapter;
    ImageView avatar;

    public AwardViewHolder(AwardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        avatar = (ImageView) itemView.findViewById(R.id.image_small_avatar);
        itemView.setOnClickListener(new AwardItemClickListener(this, adapter));
    }
}
