/*
 * Tracks its own horizontal scroll and toggles two arrow views. The left arrow shows while the
 * strip is scrolled past its start, and the right arrow while the content extends past the right
 * edge. setSomeParam supplies the content and the arrows; until it is called, updateArrows does
 * nothing.
 */
package com.telleza.wxjm.news;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The scrolling channel tab strip of the news list; shows the left/right arrows while more tabs
 * lie off screen on that side.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
	private View content;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private int screenWidth;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSomeParam(RelativeLayout content, ImageView leftArrow, ImageView rightArrow, Activity activity) {
		this.content = content;
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
		this.screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		updateArrows(getScrollX());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateArrows(l);
	}

	private void updateArrows(int scrollX) {
		if (content == null || leftArrow == null || rightArrow == null) {
			return;
		}
		// Before layout getWidth() is 0, so the screen width is used as the visible width.
		int width = getWidth() > 0 ? getWidth() : screenWidth;
		boolean wider = content.getWidth() > width;
		leftArrow.setVisibility(wider && scrollX > 0 ? View.VISIBLE : View.GONE);
		// Example: with width 480 and content 800, scrollX 320 gives 800, which is not less than
		// 800, so the right arrow hides at the end while the left arrow shows.
		rightArrow.setVisibility(wider && scrollX + width < content.getWidth() ? View.VISIBLE : View.GONE);
	}
}
