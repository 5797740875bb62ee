/*
 * Wraps the header row at position 0 of the program list. It binds no data, since
 * ProgramListAdapter only binds day holders.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ProgramHeaderViewHolder extends RecyclerView.ViewHolder {

    final ProgramListAdapter adapter;

    public ProgramHeaderViewHolder(ProgramListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
