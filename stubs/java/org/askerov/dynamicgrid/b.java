/*
 * Stand-in for org.askerov.dynamicgrid (not served): the grid adapter base, under the obfuscated
 * name and member names the app calls. It keeps the items in order; DynamicGridView moves them.
 *   d() = the context, b(int) = whether the item at a position may be moved.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class b extends BaseAdapter {
    private final Context context;
    private final List<Object> items = new ArrayList<>();
    private final int columnCount;

    protected b(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<Object> getItems() {
        return items;
    }

    public void addItem(Object item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(Object item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public Context d() {
        return context;
    }

    /** Whether the item at this position may be moved; all may by default. */
    public boolean b(int position) {
        return true;
    }

    /** Moves an item from one position to another, if both may be moved. */
    boolean reorder(int from, int to) {
        if (from == to || from < 0 || to < 0 || from >= items.size() || to >= items.size()
                || !b(from) || !b(to)) {
            return false;
        }
        items.add(to, items.remove(from));
        notifyDataSetChanged();
        return true;
    }
}
