/*
 * Shows every row of a ListAdapter as children of a vertical LinearLayout, optionally with an
 * inflated divider between rows and a footer view at the end. setAdapter, setDividerView,
 * setFooterView and every adapter change all call bindViews. bindViews removes all children and
 * rebuilds them from the current adapter, divider and footer, so the setters may run in any order.
 * Row taps go to an AdapterView.OnItemClickListener.
 */
package com.telleza.wxjm.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Vertical LinearLayout that shows every row of a ListAdapter (no scrolling, no recycling), for
 * short lists inside scrolling parents. An optional divider layout goes between rows.
 */
public class LinearLayoutListView extends LinearLayout {

    private ListAdapter adapter;
    private int dividerLayout;
    private AdapterView.OnItemClickListener onItemClickListener;
    private View footerView;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindViews();
        }

        @Override
        public void onInvalidated() {
            bindViews();
        }
    };

    public LinearLayoutListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unhooks the previous adapter so only the current one rebuilds the rows.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        bindViews();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /** Layout inflated between two rows; 0 for none. */
    public void setDividerView(int layoutId) {
        this.dividerLayout = layoutId;
        bindViews();
    }

    /** View shown below the rows, e.g. a "show all" link; null removes it. */
    public void setFooterView(View footer) {
        this.footerView = footer;
        bindViews();
    }

    /** The parent passed to the listener is null: this is no AdapterView. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void bindViews() {
        removeAllViews();
        // With neither rows nor footer there is nothing to add after clearing.
        if (adapter == null && footerView == null) {
            return;
        }
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A divider goes before every row except the first, so 3 rows get 2 dividers.
            if (i > 0 && dividerLayout != 0) {
                addView(LayoutInflater.from(getContext()).inflate(dividerLayout, this, false));
            }
            final int position = i;
            final View child = adapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEnabled() && onItemClickListener != null) {
                        // The id is asked of the adapter at tap time, not when the row was built.
                        onItemClickListener.onItemClick(null, child, position, adapter.getItemId(position));
                    }
                }
            });
            addView(child);
        }
        if (footerView != null) {
            // A view may have only one parent, and addView throws if the footer still sits in
            // another container, so it is detached first.
            if (footerView.getParent() != null) {
                ((android.view.ViewGroup) footerView.getParent()).removeView(footerView);
            }
            addView(footerView);
        }
    }
}
