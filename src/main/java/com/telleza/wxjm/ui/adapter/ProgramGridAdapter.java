/*
 * Fills the program grid of one day, highlighting programs whose playing flag is set with a theme
 * color and a visible playing icon. Cells reuse convertView only when its tag is a
 * ProgramItemHolder. The inflater and context come from the parent ProgramListAdapter, and data
 * arrives through setPrograms.
 */
package com.telleza.wxjm.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.live.Program;

import java.util.ArrayList;
import java.util.List;

class ProgramGridAdapter extends BaseAdapter {

    final ProgramListAdapter adapter;
    private List<Program> programs;

    ProgramGridAdapter(ProgramListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        return null != programs ? programs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getProgram(position);
    }

    public Program getProgram(int position) {
        // Positions at or past the end return null instead of throwing.
        return position < programs.size() ? programs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not identify a program across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProgramItemHolder holder = null;
        // The instanceof check also sends a recycled view with a missing or foreign tag to be
        // inflated again.
        if (convertView == null || !(convertView.getTag() instanceof ProgramItemHolder)) {
            convertView = adapter.inflater.inflate(R.layout.program_item, parent, false);
            holder = new ProgramItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProgramItemHolder) convertView.getTag();
        }
        Program program = programs.get(position);
        // Both branches set both colors and the icon visibility, because a recycled cell may still
        // carry the other state.
        if (program.playing) {
            holder.title.setTextColor(adapter.context.getResources().getColor(R.color.main_top_img_bg_color));
            holder.showTime.setTextColor(adapter.context.getResources().getColor(R.color.main_top_img_bg_color));
            holder.playingIcon.setVisibility(View.VISIBLE);
        } else {
            holder.title.setTextColor(Color.parseColor("#333333"));
            holder.showTime.setTextColor(Color.parseColor("#333333"));
            holder.playingIcon.setVisibility(View.GONE);
        }
        holder.showTime.setText(program.show_time);
        holder.title.setText(program.title);
        return convertView;
    }

    public void setPrograms(List<Program> programs) {
        // The stored list is a private copy, so this returns early only when both are null. A
        // later null keeps the programs already shown.
        if (this.programs == programs) return;
        if (this.programs == null) {
            this.programs = new ArrayList<>();
        }
        if (null != programs) {
            if (this.programs.size() > 0) {
                this.programs.clear();
            }
            this.programs.addAll(programs);
            notifyDataSetChanged();
        }
    }
}
