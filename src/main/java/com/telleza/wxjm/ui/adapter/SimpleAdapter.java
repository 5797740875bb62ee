/*
 * RecyclerView adapter that shows each item of a list as a single text row, using the item's
 * toString. onCreateViewHolder and onBindViewHolder delegate to the public newViewHolder and
 * bindViewHolder, which subclasses can override. Every holder inflates the same row layout, binds
 * its title with ButterKnife and forwards row clicks to the shared ItemCallback.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleza.wxjm.R;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

public class SimpleAdapter<T> extends RecyclerView.Adapter {
    /**
     * The list is kept as passed, not copied, so later changes to it appear only after a notify
     * call from outside.
     */
    private List<T> items;
    private ItemCallback clickListener;

    public SimpleAdapter(List<T> items, ItemCallback clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.bindData(getItem(position));
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()), parent, clickListener);
    }

    public T getItem(int position) {
        // A null list, a negative position or a position past the end all give null.
        return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        Object data;
        @Bind(R.id.wrap_child_title)
        TextView vTitle;

        public ViewHolder(LayoutInflater inflater, ViewGroup parent, ItemCallback callback) {
            super(inflate(inflater, parent, R.layout.vi_wrap_child));
            ButterKnife.bind(this, itemView);
            // Each holder gets its own listener built from this holder and the shared callback.
            itemView.setOnClickListener(new CallbackClickListener(this,callback));
        }

        public void bindData(Object o) {
            data = o;
            // o must not be null: getItem returns null for a bad position, and calling toString on
            // it throws.
            vTitle.setText(o.toString());
        }

        private static View inflate(LayoutInflater inflater, ViewGroup parent, @LayoutRes int resource) {
            return inflater.inflate(resource, parent, false);
        }
    }
}
