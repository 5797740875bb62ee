/*
 * Base for list adapters that hold a lazily created item list; subclasses supply the empty list
 * through createItemList and render the rows. setItems replaces the contents and addItems appends,
 * and both notify the view. A null argument leaves the list unchanged.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Unified List adapter.<br>
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items;
    public Context context;

    public BaseListAdapter(Context context){
        this.context=context;
    }

    public void setItems(List<T> items) {
        // Passing the adapter's own list is ignored; clearing it first would also empty the source
        // before the copy.
        if (this.items != items) {
            if(this.items==null){
                this.items=createItemList();
            }
            if (items != null) {
                if(this.items.size()>0){
                    this.items.clear();
                }
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }
    }

    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> addItems) {
        if (addItems != null) {
            if(this.items==null){
                this.items=createItemList();
            }
            this.items.addAll(addItems);
            notifyDataSetChanged();
        }
    }

    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public T getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return position < items.size() ? items.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return this.items!=null?this.items.size():0;
    }
    protected abstract List<T> createItemList();
}
