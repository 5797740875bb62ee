/*
 * Shows demand items as rows with a cover image, title and duration, and marks one row as selected
 * with a mask overlay. The selection is stored as a position; setSelectedPosition saves it and
 * redraws the whole list. Rows reuse a DemandDetailViewHolder kept in the view tag.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.live.DemandDetail;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DemandDetailAdapter extends BaseLoadMoreAdapter<DemandDetail> {

    /**
     * Starts at 0, so the first row is marked before any selection call.
     */
    private int selectedPosition = 0;

    public DemandDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<DemandDetail> createItemList() {
        return new ArrayList<>();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh is needed so the previously selected row is bound again and hides its
        // mask.
        notifyDataSetChanged();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        DemandDetailViewHolder holder = null;

        if (convertView != null && convertView.getTag() instanceof DemandDetailViewHolder) {
            holder = (DemandDetailViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.demand_detail_item, parent, false);
            holder = new DemandDetailViewHolder(this, convertView);
            convertView.setTag(holder);
        }

        DemandDetail program = items.get(position);
        ImageLoader.loadImage(context, program.image, holder.cover);


        // The root background is set on every bind, so recycled rows all get the same color.
        holder.root.setBackgroundColor(context.getResources().getColor(R.color.gray2));


        if (position == selectedPosition) {
            holder.selectedMask.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mask's layout space, unlike GONE, while hiding it.
            holder.selectedMask.setVisibility(View.INVISIBLE);
        }
        holder.title.setText(program.title);
        holder.duration.setText("时长：  " + program.duration);

        return convertView;
    }
}
