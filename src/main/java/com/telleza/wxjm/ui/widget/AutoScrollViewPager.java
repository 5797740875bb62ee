/*
 * A Runnable posted on the view itself advances one page and reposts itself every scrollTime ms
 * while the view is attached. Attaching starts the chain and detaching removes it. Each tick skips
 * the page turn while a finger is down or isScroll is false, but it keeps rescheduling, so setting
 * isScroll back to true resumes scrolling without another call. With isScroll false, touch
 * handling returns false and swipes are ignored.
 */
package com.telleza.wxjm.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager that moves to the next page every scrollTime ms while attached. With scrolling
 * turned off (a single image) it neither turns pages itself nor follows swipes.
 */
public class AutoScrollViewPager extends ViewPager {

    private int scrollTime = 3000;
    private boolean isScroll = true;
    private boolean touching;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (isScroll && !touching && adapter != null && adapter.getCount() > 1) {
                // Wraps to the first page after the last, e.g. page 4 of 5 goes to (4 + 1) % 5 =
                // 0; adapters with 0 or 1 pages are left alone.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            // Reposted even when no page turned.
            schedule();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollTime(int scrollTime) {
        this.scrollTime = scrollTime;
        // Restarts the wait with the new delay.
        schedule();
    }

    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    /** Sets the adapter and starts on the given page (a large page lets a looping adapter go back). */
    public void setAdapter(PagerAdapter adapter, int currentItem) {
        setAdapter(adapter);
        // false jumps to the page without animating.
        setCurrentItem(currentItem, false);
    }

    public void bindAdapter(PagerAdapter adapter, int currentItem) {
        setAdapter(adapter, currentItem);
    }

    private void schedule() {
        // Removing first keeps at most one task pending, so repeated calls never start a second
        // chain.
        removeCallbacks(scrollTask);
        if (isAttachedToWindow()) {
            postDelayed(scrollTask, scrollTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so no tick runs on a detached view.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // True from down through move and false on up or cancel; scrollTask reads it to hold the
        // page while the user touches it.
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while scrolling is off lets touches pass through unhandled, here and in
        // onTouchEvent.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }
}
