/*
 * Wraps a ListView that fills this frame and passes header and adapter calls on to it. getListView
 * exposes the list for anything else.
 */
package com.telleza.wxjm.personal.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView in a frame, with header views added ahead of the adapter's rows.
 */
public class HeaderListView extends FrameLayout {
	private final ListView listView;

	public HeaderListView(Context context) {
		this(context, null);
	}

	public HeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ListView getListView() {
		return listView;
	}

	public void addHeaderView(View header) {
		// Add headers before setAdapter, because older platform releases reject a header added
		// after an adapter is set.
		listView.addHeaderView(header);
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}
}
