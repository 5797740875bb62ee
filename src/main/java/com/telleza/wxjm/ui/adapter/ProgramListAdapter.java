/*
 * Lists the program schedule by day: one header row, then one row per ProgramData with a date and
 * a grid of programs. getItemViewType and onCreateViewHolder agree on type 1 for the header and
 * type 2 for days. Binding shifts the position by one to skip the header. setProgramData copies
 * the days into a private list and refreshes every row.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.live.ProgramData;

import java.util.ArrayList;
import java.util.List;

public class ProgramListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LayoutInflater inflater;
    Context context;
    /**
     * Stays null until the first non-null setProgramData call. While it is null the list shows
     * nothing, not even the header.
     */
    private List<ProgramData> programData = null;

    public ProgramListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setProgramData(List<ProgramData> programData) {
        // This returns early only when both are null, because the stored list is a private copy. A
        // later null keeps the current days.
        if (this.programData == programData) return;
        if (this.programData == null) {
            this.programData = new ArrayList<>();
        }
        if (null != programData) {
            if (this.programData.size() > 0) {
                this.programData.clear();
            }
            this.programData.addAll(programData);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProgramDayViewHolder) {
            ProgramDayViewHolder dayViewHolder = (ProgramDayViewHolder) holder;
            // Only rows 1 and 2 get a label here; other rows get an empty weekLabel.
            if (position == 1) {
                dayViewHolder.weekLabel.setText("今天");
            } else if (position == 2) {
                dayViewHolder.weekLabel.setText("明天");
            } else {
                dayViewHolder.weekLabel.setText("");
            }
            // The header puts the position one ahead of the data index. With three days, positions
            // 1 to 3 read indices 0 to 2.
            ProgramData data = programData.get(position - 1);
            if (null != data) {
                dayViewHolder.dateText.setText(data.date);
                // The holder's own grid adapter is reattached and refilled, so a recycled row
                // shows the programs of its new day.
                dayViewHolder.gridView.setAdapter(dayViewHolder.gridAdapter);
                dayViewHolder.gridAdapter.setPrograms(data.program);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 2) {
            View itemView = inflater.inflate(R.layout.program_day_item, parent, false);
            holder = new ProgramDayViewHolder(this, itemView);
        } else if (viewType == 1) {
            View headerView = inflater.inflate(R.layout.program_header_item, parent, false);
            holder = new ProgramHeaderViewHolder(this, headerView);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header, so three days give four items. Before any data,
        // the count is zero.
        return null != programData ? programData.size() + 1 : 0;
    }

    // Position 0 is the header (type 1), every following row is a day (type 2)
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }
}
