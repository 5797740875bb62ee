/*
 * Adapter for the left-hand category list of the same screen: each row shows a FindUtil's title
 * and is highlighted when its position equals selectedIndex. The selection is set from outside
 * when UtilItemClickListener writes selectedIndex and calls notifyDataSetChanged; getView only
 * reads it.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.util.FindUtil;
import com.telleza.wxjm.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

class UtilCategoryAdapter extends BaseListAdapter<FindUtil> {

    final CollectUtilActivity activity;

    @Override
    protected List<FindUtil> createItemList() {
        return new ArrayList<>();
    }

    /**
     * Starts at 0, so the first category is highlighted when data first arrives, matching
     * UtilListRequest showing the first category's utils.
     */
    protected int selectedIndex = 0;

    public UtilCategoryAdapter(CollectUtilActivity activity, Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        UtilCategoryHolder holder = null;
        if (view != null && view.getTag() != null) {
            holder = (UtilCategoryHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.v_util_cat_left_item, parent, false);
            holder = new UtilCategoryHolder(this,view);
            view.setTag(holder);
        }

        // Both branches reset the background, bold text and indicator, so a recycled row that was
        // selected is cleared when it is reused for another position.
        if (position == selectedIndex) {
            holder.container.setBackgroundColor(Color.WHITE);
            holder.name.getPaint().setFakeBoldText(true);
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.container.setBackgroundColor(Color.rgb(247, 247, 247));
            holder.name.getPaint().setFakeBoldText(false);
            holder.indicator.setVisibility(View.GONE);
        }
        holder.name.setText(items.get(position).title);

        return view;
    }


}
