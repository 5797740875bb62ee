/*
 * Adapter for the plate menu of ChooseActivity that draws each Plate title in a
 * layout_list_item_topic row through TopicItemHolder. The row at selectedPosition gets a white
 * background, a bold title and a visible divider; every other row is light grey with a plain title
 * and no divider.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.Plate;
import com.telleza.wxjm.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

class PlateMenuAdapter extends BaseListAdapter<Plate> {

    private final ChooseActivity activity;
    /**
     * Starts at 0, so the first row is highlighted until it is changed; a new value takes effect
     * only once the rows are redrawn.
     */
    protected int selectedPosition = 0;

    public PlateMenuAdapter(ChooseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected List<Plate> createItemList() {
        return new ArrayList<Plate>();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TopicItemHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (TopicItemHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_topic, parent, false);
            holder = new TopicItemHolder(this, convertView);
            convertView.setTag(holder);
        }
        // Both branches set all three styles, so a recycled row never keeps the look of its
        // previous position.
        if (position == selectedPosition) {
            holder.container.setBackgroundColor(Color.WHITE);
            holder.title.getPaint().setFakeBoldText(true);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.container.setBackgroundColor(Color.rgb(247, 247, 247));
            holder.title.getPaint().setFakeBoldText(false);
            holder.divider.setVisibility(View.GONE);
        }
        holder.title.setText(items.get(position).getTitle());
        return convertView;
    }

}
