/*
 * RecyclerView holder that keeps the RelativeLayout with id content from its item view, plus a
 * reference to the UtilityAdapter that created it.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.telleza.wxjm.R;

class ContainerViewHolder extends RecyclerView.ViewHolder {
    final UtilityAdapter owner;
    RelativeLayout container;

    public ContainerViewHolder(UtilityAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        container = (RelativeLayout) itemView.findViewById(R.id.content);
    }
}
