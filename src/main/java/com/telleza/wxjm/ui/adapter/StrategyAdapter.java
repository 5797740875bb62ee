/*
 * Binds StrategyContent entries into list rows for a raw BaseLoadMoreAdapter, casting each entry
 * of the inherited items list. Rows are recycled through a StrategyViewHolder kept in the view's
 * tag, and images go through ImageLoader. getItem and getStrategyContent return the same typed
 * entry.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.StrategyContent;
import com.telleza.wxjm.manager.image.ImageLoader;

public class StrategyAdapter extends BaseLoadMoreAdapter {

    /**
     * This initializer runs after super(ctx) returns, so it sees the context held in the inherited
     * field.
     */
    LayoutInflater inflater = LayoutInflater.from(context);

    /**
     * Returns what the base getItem returns, by way of getStrategyContent; that method calls
     * super.getItem, so this override does not recurse into itself.
     */
    @Override
    public Object getItem(int i) {
        return getStrategyContent(i);
    }

    public StrategyAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        StrategyViewHolder viewHolder = null;
        // A missing view or a missing tag means a fresh row is inflated and its holder is stored.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.list_item_live_schedule_view, parent, false);
            viewHolder = new StrategyViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StrategyViewHolder) convertView.getTag();
        }
        // Every entry in items must be a StrategyContent, or the cast throws ClassCastException.
        StrategyContent content = (StrategyContent) items.get(position);
        viewHolder.title.setText(content.getTitle());
        // Example: address "Park" and distance "2km" show as "Park · 2km", and a null part prints
        // as "null".
        viewHolder.address.setText(content.getAddress() + " · " + content.getDistance());
        viewHolder.price.setText(content.getPrice());
        // Visibility is set on both branches because a recycled row may have had its tag hidden.
        if (!TextUtils.isEmpty(content.getTag())) {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setText(content.getTag());
        }
        else {
            viewHolder.tag.setVisibility(View.GONE);
        }
        ImageLoader.Loader.loadImage(context, content.getImage(), viewHolder.image);
        return convertView;
    }

    public StrategyContent getStrategyContent(int position) {
        return (StrategyContent) super.getItem(position);
    }
}
