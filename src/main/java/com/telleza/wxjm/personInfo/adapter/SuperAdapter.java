/*
 * Base list adapter that leaves only the binding to subclasses. getView inflates the row layout
 * only when the list gives no recycled view, then passes the row and its item to setData.
 * ViewHolder.getView caches each child view it finds in a SparseArray kept as the row's tag, so
 * rebinding a recycled row skips findViewById.
 */
package com.telleza.wxjm.personInfo.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over one row layout: inflates it when needed and lets subclasses bind each item in
 * setData.
 */
public abstract class SuperAdapter<T> extends BaseAdapter {
	private final Context context;
	private final List<T> dataSource;
	private final int layoutResID;

	public SuperAdapter(Context context, List<T> dataSource, int layoutResID) {
		this.context = context;
		this.dataSource = dataSource;
		this.layoutResID = layoutResID;
	}

	protected abstract void setData(int pos, View convertView, T itemData);

	public Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list rather than failing.
		return dataSource == null ? 0 : dataSource.size();
	}

	@Override
	public T getItem(int position) {
		return dataSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with attachToRoot false keeps the layout's own LayoutParams but
			// leaves adding the row to the list.
			convertView = LayoutInflater.from(context).inflate(layoutResID, parent, false);
		}
		setData(position, convertView, getItem(position));
		return convertView;
	}

	/** Caches the views a row looks up, in the row's tag. */
	public static class ViewHolder {
		@SuppressWarnings("unchecked")
		public static View getView(View convertView, int id) {
			// The row's tag must be unset or this SparseArray; any other object in the tag would
			// fail this cast.
			SparseArray<View> views = (SparseArray<View>) convertView.getTag();
			if (views == null) {
				views = new SparseArray<View>();
				convertView.setTag(views);
			}
			View view = views.get(id);
			if (view == null) {
				view = convertView.findViewById(id);
				// A missing id is stored as null, so get returns null again and the lookup repeats
				// on the next call.
				views.put(id, view);
			}
			return view;
		}
	}
}
