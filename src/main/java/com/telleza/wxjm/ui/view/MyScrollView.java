/*
 * A ScrollView that reports its vertical scroll offset to an optional ScrollListener on every
 * touch event, and also reports when a single scroll step is larger than 5 px. The touch path
 * works like this: onInterceptTouchEvent adds up how far the finger moves on each axis since
 * ACTION_DOWN, and it stops intercepting once horizontal travel is greater than vertical travel.
 * onTouchEvent reports getScrollY and, on ACTION_UP, posts a message to the ScrollHandler.
 * onScrollChanged reports the direction of each scroll step through onScrolledTo.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	
	Handler handler = new ScrollHandler(this);
	
	/**
	 * Last offset read from getScrollY and passed to onScrolled.
	 */
	int lastY;
	
	private float lastTouchX;
	
	private float lastTouchY;
	/**
	 * These totals are sums of absolute distances per move, so back-and-forth motion adds up
	 * instead of cancelling: moving 10 px right and then 10 px left gives totalDeltaX = 20.
	 */
	private float totalDeltaX;
	private float totalDeltaY;
	ScrollListener scrollListener;
	public MyScrollView(Context context, AttributeSet attrs) {
		
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public void setOnScrollListener(ScrollListener listener) {
		this.scrollListener = listener;

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (null != scrollListener) {
			// This runs for every touch action, not only moves, so the listener can be called with
			// an unchanged offset.
			lastY = getScrollY();
			scrollListener.onScrolled(lastY);
		}

		switch (ev.getAction()) {

		case MotionEvent.ACTION_UP: {
			// The message goes out 5 ms after the finger lifts, which means the handler runs after
			// this call and super.onTouchEvent have finished handling the release.
			handler.sendMessageDelayed(handler.obtainMessage(), 5);
			break;
		}
		}

		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
        
		switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // reset scroll deltas
            totalDeltaY = 0f;
            totalDeltaX = 0f;

            // init last touch coordinates
            lastTouchX = ev.getX();
            lastTouchY = ev.getY();
            break;

        case MotionEvent.ACTION_MOVE:
            float x = ev.getX();
            float y = ev.getY();

            // accumulate scroll deltas
            totalDeltaX += Math.abs(x - lastTouchX);
            totalDeltaY += Math.abs(y - lastTouchY);

            // update last touch coordinates
            lastTouchX = x;
            lastTouchY = y;

            // if scrolling horizontally, don't intercept child events
            if (totalDeltaX > totalDeltaY) {
                return false;
            }
            break;

		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

		super.onScrollChanged(l, t, oldl, oldt);

		// For example, oldt = 100 and t = 90 is a step of 10, so onScrolledTo(16, 90) is called.
		// Steps of 5 px or less in either direction report nothing.
		if (oldt > t && oldt - t > 5) { // 向上滑动的距离大于5时
			if (scrollListener != null) {
				scrollListener.onScrolledTo(16, t);
			}

		} else if (oldt < t && t - oldt > 5) { // 向下滑动的距离大于5时
			if (scrollListener != null) {
				scrollListener.onScrolledTo(1, t);
			}
		}

	};
}
