/*
 * List adapter for the right-hand column of the collect-util screen. Each row shows one util's
 * icon, title and favourite count, plus a button whose text, colour and background depend on
 * whether the util is collected. Rows are recycled through an ItemViewHolder stored in the view
 * tag, and every bind attaches a new CollectClickListener for that row's util.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.util.FindUtil;
import com.telleza.wxjm.data.model.util.FindUtil$Util;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

class UtilAdapter extends BaseListAdapter<FindUtil$Util> {

    final CollectUtilActivity activity;

    public UtilAdapter(CollectUtilActivity activity,Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    protected List<FindUtil$Util> createItemList() {
        return new ArrayList<>();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder holder = null;
        // A recycled view is reused only if it carries a holder tag; otherwise a new row is
        // inflated and tagged.
        if (view != null && view.getTag() != null) {
            holder = (ItemViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.v_util_cat_right_item, parent, false);
            holder = new ItemViewHolder(this,view);
            view.setTag(holder);
        }
        FindUtil$Util util=items.get(position);
        ImageLoader.load(context,util.icon,holder.image);
        holder.title.setText(util.title);
        // Concatenating with an empty string turns fav_users into its text form before it is
        // shown.
        holder.subtitle.setText(""+util.fav_users);
        // Both branches set the text, colour and background, so a recycled row never keeps the
        // previous util's button state.
        if(util.collect) {
            holder.extraText.setText("已收藏");
            holder.extraText.setTextColor(Color.parseColor("#999999"));
            holder.extraText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_frame_round_gray));
        }else{
            holder.extraText.setText("收藏");
            holder.extraText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.extraText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_solid_red_round));
        }
        // A new listener is created on every bind, so a click acts on the util currently shown and
        // not on the one the view first displayed.
        holder.extraText.setOnClickListener(new CollectClickListener(this,util));
        return view;
    }


}
