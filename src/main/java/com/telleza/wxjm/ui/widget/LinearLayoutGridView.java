/*
 * Lays out every item of a ListAdapter in horizontal rows of three equal-weight cells inside a
 * vertical LinearLayout, with no recycling. setAdapter moves the DataSetObserver to the new
 * adapter. Both setAdapter and every adapter change call bindViews, which discards all children
 * and rebuilds the rows. Each cell's click goes to the shared ImageClickListener.
 */
package com.telleza.wxjm.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Non-scrolling grid built from LinearLayouts: every adapter item is placed, three to a row.
 * A tap on a cell reports its index to the ImageClickListener while the view is enabled.
 */
public class LinearLayoutGridView extends LinearLayout {

    /**
     * Cells per row; bindViews starts a new row at each index divisible by it.
     */
    private static final int COLUMNS = 3;

    private ListAdapter adapter;
    private ImageClickListener onItemClickListener;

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

    public LinearLayoutGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unhooks the old adapter first, so its later changes no longer rebuild this grid.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        bindViews();
    }

    public void setOnItemClickListener(ImageClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void bindViews() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // With 7 items, rows start at indexes 0, 3 and 6, giving rows of 3, 3 and 1 cells.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            final View child = adapter.getView(i, null, row);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both are checked at tap time, so disabling the grid or setting the listener
                    // later takes effect without a rebuild.
                    if (isEnabled() && onItemClickListener != null) {
                        onItemClickListener.onItemClick(LinearLayoutGridView.this, child, position);
                    }
                }
            });
            row.addView(child, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Pad the last row so its cells keep the width of the full rows.
        while (row != null && row.getChildCount() < COLUMNS) {
            // Each 1-pixel-high filler takes weight 1 like a real cell; the 1-item last row from 7
            // items gets 2 fillers, so its cell stays a third wide.
            row.addView(new View(getContext()), new LayoutParams(0, 1, 1f));
        }
    }
}
