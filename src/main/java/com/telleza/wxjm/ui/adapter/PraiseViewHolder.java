/*
 * Praise avatar row holder that finds the avatar ImageView under the photo id once and attaches a
 * PraiseItemClickListener to the whole row when created.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.telleza.wxjm.R;

class PraiseViewHolder extends RecyclerView.ViewHolder {

    final PraiseAdapter adapter;
    ImageView avatar;

    public PraiseViewHolder(PraiseAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        avatar = (ImageView) itemView.findViewById(R.id.photo);

        itemView.setOnClickListener(new PraiseItemClickListener(this, adapter));
    }
}
