/*
 * Swipe-enabled list adapter for strategy entries. Each row shows a user, merchant, title,
 * description and two images, and has a delete button. The adapter keeps its own ArrayList:
 * setItems replaces its contents, addItems appends to it, and both redraw the list. A delete click
 * reaches the ItemActionListener through ItemClickListener as the item's cid and its position.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.personal.StrategyDetail;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple adapter.
 */
class StrategyListAdapter extends BaseSwipeAdapter {
    /**
     * Created lazily by setItems or addItems and null until then; getCount and getSize treat null
     * as empty, and getItem returns null.
     */
    List<StrategyDetail> items;
    private Context context;
    /**
     * Must be set before any delete click, as ItemClickListener calls it without a null check.
     */
    ItemActionListener listener;

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<StrategyDetail> items) {
        // Passing the list returned by getItems is a no-op, since it is the same object.
        if (this.items == items) {
            return;
        }

        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        // A null argument keeps the current items and skips the redraw, while an empty list clears
        // them and redraws.
        if (items != null) {
            if (this.items.size() > 0) {
                this.items.clear();
            }

            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void addItems(List<StrategyDetail> items) {
        if (items == null) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getSize() {
        return items != null ? items.size() : 0;
    }

    /**
     * Returns the live internal list, so edits made through it change what the adapter shows
     * without a redraw.
     */
    public List<StrategyDetail> getItems() {
        return items;
    }

    public StrategyListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_strategy_layout, null);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        return view;
    }

    @Override
    public void fillValues(int position, View view) {
        StrategyDetail detail = items.get(position);

        // A new holder is built on every bind, so its view lookups run each time; nothing is
        // cached on the row view.
        StrategyViewHolder holder = new StrategyViewHolder(this, view);
        // The click listener is set on every bind and looks up the cid by the bound position.
        view.findViewById(R.id.delete_button).setOnClickListener(new ItemClickListener(this, position));
        holder.nicknameView.setText(detail.nickname);
        holder.tagView.setText(detail.tag);
        holder.loveView.setText(detail.love + "");
        holder.titleView.setText(detail.title);


        // The description view is hidden when desc is null or empty, so rows without one leave no
        // blank gap.
        if (detail.desc != null && !detail.desc.equals("")) {
            holder.descView.setText(detail.desc);
            holder.descView.setVisibility(View.VISIBLE);
        } else {
            holder.descView.setVisibility(View.GONE);
        }
        holder.merchantView.setText(detail.merchant_title);

        // Address and distance share one text view, separated by two spaces; e.g. "Main St" and
        // "1.2km" give "Main St  1.2km".
        holder.addressView.setText(detail.merchant_address + "  " + detail.distance);
        ImageLoader.loadAvatar(context, detail.user_image, holder.avatarView);
        ImageLoader.loadImage(context, detail.image, holder.photoView);
    }

    // MUST OVERRIDE getCount(), getItem() and getItemId()
    @Override
    public int getCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items != null && !items.isEmpty() ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }
}
