/*
 * Binds Channel items to grid cells, showing the title as selected for the channel whose id equals
 * selectedId and, in edit mode, showing an icon with its own click listener on each channel that
 * is not fixed. setSelectedId does not redraw, so callers must refresh the grid themselves.
 * setEditable redraws only when the mode actually changes.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.Channel;

import java.util.List;

public class ChannelGridAdapter extends org.askerov.dynamicgrid.b {

    private int selectedId = -1;

    private boolean editable;

    ObjectCallback listener;

    public ChannelGridAdapter(Context context, List<?> items, int columnCount) {
        super(context, items, columnCount);
    }

    public void setSelectedId(int id) {
        selectedId = id;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setListener(ObjectCallback callback) {
        listener = callback;
    }

    public void setEditable(boolean editable) {
        if (this.editable != editable) {
            this.editable = editable;
            notifyDataSetChanged();
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ItemViewHolder holder;
        if (v == null) {
            v = LayoutInflater.from(d()).inflate(R.layout.item_grid_channel, null);
            holder = new ItemViewHolder(this, v);
            v.setTag(holder);
        } else {
            holder = (ItemViewHolder)v.getTag();
        }

        Channel channel = (Channel) getItem(position);
        // Both branches set the state because a recycled cell may still carry the previous item's
        // selection.
        if (selectedId == channel.getId()) {
            holder.title.setSelected(true);
        } else {
            holder.title.setSelected(false);
        }

        holder.title.setText(channel.getName());

        // The listener is cleared when the icon is hidden, so a recycled cell keeps no handler for
        // a channel it showed earlier.
        if (editable && !channel.isFixed()) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setOnClickListener(new ChannelClickListener(this, channel));
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.icon.setOnClickListener(null);
        }


        return v;
    }


    @Override
    public boolean b(int position) {
        Object item = getItem(position);
        // Non-Channel items give true. A Channel gives false only when isTop() is true.
        return !(item instanceof Channel) || !((Channel) item).isTop();
    }
}
