/*
 * Changes the base indicator in two ways. After each tab rebuild it gives every tab wrap-content
 * width instead of an equal share. On selection it scales the chosen tab to 1.2 times and resets
 * the others to 1.
 */
package com.telleza.wxjm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Channel tabs for a ViewPager: tabs take their natural width and the current tab's title is
 * drawn larger.
 */
public class ScaleTabPageIndicator extends SlidingPageIndicator {

    private static final float SELECTED_SCALE = 1.2f;

    public ScaleTabPageIndicator(Context context) {
        super(context);
    }

    public ScaleTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        LinearLayout tabs = getTabsLayout();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Replaces the equal-weight params set in addTab, so long titles are not squeezed to
            // an even share.
            tabs.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onTabSelected(TextView tab, boolean selected) {
        tab.setScaleX(selected ? SELECTED_SCALE : 1f);
        tab.setScaleY(selected ? SELECTED_SCALE : 1f);
    }
}
