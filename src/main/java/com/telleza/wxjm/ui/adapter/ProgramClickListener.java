/*
 * Opens DemandDetailActivity for the tapped program row, passing the program's cid and album id as
 * text.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.ui.DemandDetailActivity;

class ProgramClickListener implements View.OnClickListener {

    final ProgramHolder holder;
    final TvLiveListAdapter adapter;

    ProgramClickListener(ProgramHolder holder, TvLiveListAdapter adapter) {

        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so a recycled holder opens whatever program is bound
        // to it now. Subtracting 4 skips the banner, TV, FM and section-title rows: adapter
        // position 4 is programList index 0.
        int position = holder.getAdapterPosition();
        DemandDetailActivity.launch(holder.adapter.context, String.valueOf(holder.adapter.programList.get(position - 4).getCid()), String.valueOf(holder.adapter.programList.get(position - 4).getAlbum_id()));//跳转到点播详情界面
    }
}
