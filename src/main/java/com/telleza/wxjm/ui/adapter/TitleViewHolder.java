/*
 * Holds the title text and divider of a section header row; it has no adapter reference and no
 * click handling.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;

public class TitleViewHolder extends RecyclerView.ViewHolder
{
    TextView titleView;
    View divider;

    public TitleViewHolder(View view)
    {
        super(view);
        divider = (View) view.findViewById(R.id.section_divider);
        titleView = (TextView) view.findViewById(R.id.section_title);
    }
}
