package com.telleza.wxjm.util.widget.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pull-down-to-refresh around one refreshable view (built on SwipeRefreshLayout).
 */
public abstract class PullToRefreshBaseView<T extends View> extends SwipeRefreshLayout {

	/** Called when the user pulls the list down to refresh it. */
	public interface OnRefreshListener {
		void onRefresh();
	}

	private final T refreshableView;

	public PullToRefreshBaseView(Context context) {
		this(context, null);
	}

	public PullToRefreshBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(final OnRefreshListener listener) {
		super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				listener.onRefresh();
			}
		});
	}

	/** Hides the refreshing indicator once the new data is in. */
	public void onRefreshComplete() {
		setRefreshing(false);
	}
}
