/*
 * Row holder for UserAdapter that looks up the photo ImageView once and attaches a
 * PhotoClickListener to the whole row when created, so binding needs no new listener.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.telleza.wxjm.R;

class PhotoViewHolder extends RecyclerView.ViewHolder {

    final UserAdapter adapter;
    ImageView photo;

    public PhotoViewHolder(UserAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        photo = itemView.findViewById(R.id.photo);

        itemView.setOnClickListener(new PhotoClickListener(this, adapter));
    }
}
