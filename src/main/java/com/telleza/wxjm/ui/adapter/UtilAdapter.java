/*
 * BaseAdapter for a grid of UtilItem cells. Each cell shows a title and an icon loaded through
 * ImageLoader. setItems copies a list into the adapter's own list. When showAll is set, one extra
 * cell is added after the items, showing "全部" with the collect_more icon. getItemAt returns null
 * for that extra position, so click handlers must treat it apart from real items.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.util.UtilItem;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class UtilAdapter extends BaseAdapter {

    final UtilityAdapter owner;
    private List<UtilItem> items;

    /**
     * Changed only by setItems, and only when a non-null list is given.
     */
    private boolean showAll;

    UtilAdapter(final UtilityAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public void setItems(List<UtilItem> items, boolean showAll) {
        // Passing the same list object again does nothing, not even a refresh. A null list
        // allocates an empty internal list but leaves showAll and the view as they were.
        if (this.items != items) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            if (items != null) {
                if (this.items.size() > 0) {
                    this.items.clear();
                }
                this.items.addAll(items);
                this.showAll = showAll;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        // For example, 5 items with showAll give 6 cells; with no items ever set the grid is
        // empty.
        return (items != null) ? (showAll ? items.size() + 1 : items.size()) : 0;
    }

    /**
     * Needs items to be set, since it reads items.size() without a null check.
     */
    public UtilItem getItemAt(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UtilViewHolder utilViewHolder;
        if (convertView != null &&
                convertView.getTag() instanceof UtilViewHolder) {
            utilViewHolder = (UtilViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(owner.context)
                    .inflate(R.layout.partial_util_item, parent, false);
            utilViewHolder = new UtilViewHolder(this, convertView);
            convertView.setTag(utilViewHolder);
        }

        // The extra cell sits at index items.size(), directly after the last real item.
        if (showAll && position == items.size()) {
            utilViewHolder.titleView.setText("全部");
            utilViewHolder.iconView.setImageResource(R.drawable.collect_more);
        } else {
            UtilItem util = getItemAt(position);
            utilViewHolder.titleView.setText(util.getTitle());
            ImageLoader.display(owner.context, util.getIcon(), utilViewHolder.iconView);
        }
        return convertView;
    }
}
