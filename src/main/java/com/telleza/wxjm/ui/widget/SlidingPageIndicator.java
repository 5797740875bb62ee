/*
 * Builds one TextView tab per page title of a ViewPager's adapter inside a horizontal scroll view,
 * and draws a coloured bar under the current tab. setViewPager moves the private page listener
 * onto the new pager and rebuilds the tabs. That listener records the scroll position and offset
 * for onDraw, restyles and scrolls the tabs on selection, then forwards each callback to the
 * optional outside listener. notifyDataSetChanged must run again whenever the adapter's pages
 * change, since nothing else rebuilds the tabs.
 */
package com.telleza.wxjm.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of page-title tabs for a ViewPager, with a line under the current tab that slides along
 * while the pages scroll. A tap on a tab shows its page.
 */
public class SlidingPageIndicator extends HorizontalScrollView {

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFE5383B;

    private final LinearLayout tabsLayout;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar height in pixels: 2dp, so 4 px at density 2.
     */
    private final int lineHeight;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Page at the left of the current scroll, as last reported by onPageScrolled or read from the
     * pager on a rebuild; onDraw puts the bar under this tab.
     */
    private int currentPosition;
    /**
     * Fraction from 0 up to but not including 1 of the way from currentPosition to the next page.
     */
    private float positionOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            // Stored before invalidate so the redraw places the bar at the new position.
            currentPosition = position;
            positionOffset = offset;
            invalidate();
            if (listener != null) {
                listener.onPageScrolled(position, offset, offsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }
    };

    public SlidingPageIndicator(Context context) {
        this(context, null);
    }

    public SlidingPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to at least the view's width, so the weighted tabs fill it when
        // their titles are short.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the bar is drawn there, so drawing must be
        // turned on.
        setWillNotDraw(false);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        lineHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        linePaint.setColor(COLOR_SELECTED);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Detaches from the old pager so its scrolling no longer moves this indicator.
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** Gets the page change callbacks after the indicator has followed them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Rebuilds the tabs from the pager adapter's titles. */
    public void notifyDataSetChanged() {
        tabsLayout.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Resyncs the bar and highlight with the pager's page, since no scroll callback has
        // arrived yet for the rebuilt tabs.
        currentPosition = viewPager.getCurrentItem();
        selectTab(currentPosition);
    }

    public void refreshTabs() {
        notifyDataSetChanged();
    }

    protected TextView createTab(CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title == null ? "" : title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad / 2, pad, pad / 2);
        return tab;
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = createTab(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });
        // Equal weights split the row evenly among the tabs; with fillViewport the row covers the
        // visible width.
        tabsLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    protected void selectTab(int position) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabsLayout.getChildAt(i);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            onTabSelected(tab, i == position);
        }
        // getChildAt gives null for an index out of range, such as when there are no tabs.
        View selected = tabsLayout.getChildAt(position);
        if (selected != null) {
            // Scrolls so the selected tab's centre meets the view's centre: a tab at left 300 with
            // width 100 in a 400-wide view scrolls to 300 - 150 = 150.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
        invalidate();
    }

    /** Hook for subclasses that style the selected tab further. */
    protected void onTabSelected(TextView tab, boolean selected) {
    }

    protected LinearLayout getTabsLayout() {
        return tabsLayout;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsLayout.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsLayout.getChildAt(currentPosition + 1);
        // While swiping, both edges move the same fraction toward the next tab: going from a tab
        // spanning 0..100 toward one spanning 100..180 at offset 0.5, the bar spans 50..140.
        if (next != null && positionOffset > 0f) {
            left += (next.getLeft() - left) * positionOffset;
            right += (next.getRight() - right) * positionOffset;
        }
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), linePaint);
    }
}
