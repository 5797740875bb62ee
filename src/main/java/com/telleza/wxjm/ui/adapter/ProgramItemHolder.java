/*
 * Caches the time, title and playing-icon views of one program grid cell. ProgramGridAdapter
 * stores it as the cell's tag and recolors the title and time when the playing state differs.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

class ProgramItemHolder {

    final ProgramGridAdapter adapter;
    TextView showTime;
    TextView title;
    TextView playingIcon;

    public ProgramItemHolder(ProgramGridAdapter adapter, View itemView) {
        this.adapter = adapter;
        showTime = (TextView) itemView.findViewById(R.id.text_time);
        title = (TextView) itemView.findViewById(R.id.text_title);
        playingIcon = (TextView) itemView.findViewById(R.id.text_playingIcon);
    }
}
