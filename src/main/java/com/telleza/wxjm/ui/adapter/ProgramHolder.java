/*
 * Holds the cover, title and subtitle views of one program row in TvLiveListAdapter.
 * TvLiveListAdapter fills the cover and title on bind.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;

class ProgramHolder extends RecyclerView.ViewHolder {
    final TvLiveListAdapter adapter;
    ImageView coverImage;
    TextView titleText;
    TextView subtitleText;

    public ProgramHolder(TvLiveListAdapter adapter, View container) {
    super(container);

    this.adapter = adapter;
    coverImage = (ImageView) container.findViewById(R.id.program_image_cover);
    titleText = (TextView) container.findViewById(R.id.program_text_title);
    subtitleText = (TextView) container.findViewById(R.id.program_text_subtitle);

    // The click listener is attached once, when the holder is created. It works out which program
    // was tapped only at click time, so it keeps working after the holder is rebound to another
    // row.
    container.setOnClickListener(new ProgramClickListener(this, adapter));
    }

}
