/*
 * Binds Plate items into the rows of the plate picker list. Inflated rows are reused through a
 * PlateViewHolder kept in each view's tag. Each row shows the plate title and loads the plate icon
 * through ImageLoader.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.Plate;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

class PlateChooseAdapter extends BaseListAdapter<Plate> {

    final PlateChooseActivity activity;

    public PlateChooseAdapter(PlateChooseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected List<Plate> createItemList() {
        return new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlateViewHolder holder;
        // A recycled view without a tag is treated as new and inflated again, so every row
        // returned carries a holder.
        if (convertView != null && convertView.getTag() != null) {
            holder = (PlateViewHolder) convertView.getTag();
        } else {
            // attachToRoot is false because the AdapterView adds the row itself; parent is passed
            // only so the layout params resolve.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_plate_choose, parent, false);
            holder = new PlateViewHolder(PlateChooseAdapter.this, convertView);
            convertView.setTag(holder);
        }
        // position is used as a direct index into items, so it must be below the list size.
        Plate item = items.get(position);
        holder.title.setText(item.getTitle());
        ImageLoader.displayImage(context, item.getIcon(), holder.icon);
        return convertView;
    }
}
