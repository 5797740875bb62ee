/*
 * Binds UserLevel items for the filtered-users list: avatar, nickname, an optional level label,
 * and a toggle button whose text depends on each item's filter flag. Clicks on the avatar or the
 * button go to new listener objects created on every bind. markFiltered and unmarkFiltered flip
 * that flag for the item with a given id, then redraw the list.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.UserLevel;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.BaseLoadMoreAdapter;

public class FilterListAdapter extends BaseLoadMoreAdapter<UserLevel> {

    final FilterListActivity activity;
    LayoutInflater inflater;

    public FilterListAdapter(FilterListActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    /**
     * An id of 0 returns before any change or redraw. Otherwise only the first item with that id
     * is updated, and the list is redrawn even when no item matched.
     */
    public void markFiltered(int id) {
        if (id == 0) {
            return;
        }
        if (items != null) {
            for (UserLevel level : items) {
                if (id == level.id) {
                    level.filter = true;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Works like markFiltered, with the same 0 guard and first-match rule, but clears the flag.
     */
    public void unmarkFiltered(int id) {
        if (id == 0) {
            return;
        }
        if (items != null) {
            for (UserLevel level : items) {
                if (id == level.id) {
                    level.filter = false;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. A new row inflates the layout and stores its holder in the view tag;
        // a reused row reads the holder back.
        FilterViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.filter_list_item, parent, false);
            holder = new FilterViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }

        UserLevel level = items.get(position);
        // A missing image URL falls back to the default avatar drawable, which is also passed to
        // the image loader.
        if (level != null && !TextUtils.isEmpty(level.image)) {
            ImageLoader.display(context, level.image, holder.avatar, R.drawable.avatar_default_1);
        } else {
            holder.avatar.setImageResource(R.drawable.avatar_default_1);
        }
        holder.avatar.setOnClickListener(new FilterAvatarClickListener(this, level));

        holder.nickname.setText(level.nickname);
        if (!TextUtils.isEmpty(level.level)) {
            holder.levelLabel.setVisibility(View.VISIBLE);
            holder.levelLabel.setText(level.level);
        } else {
            holder.levelLabel.setVisibility(View.GONE);
        }
        if (level.filter) {
            holder.filterButton.setText("取消屏蔽");
        } else {
            holder.filterButton.setText("屏蔽用户");
        }
        holder.filterButton.setOnClickListener(new FilterToggleClickListener(this, level));

        return convertView;
    }
}
