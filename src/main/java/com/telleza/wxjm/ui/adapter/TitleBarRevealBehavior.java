/*
 * Scrolling-view behavior that switches a title bar and the toolbar background as an AppBarLayout
 * scrolls. It depends on any AppBarLayout and, while checking candidate views, stores the header
 * found by the id top_layout. From the second dependency change on, a bar top below -200 px shows
 * titleBar and paints the toolbar a solid colour; otherwise titleBar is gone and the toolbar is
 * transparent.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telleza.wxjm.R;

/**
 * 自定义Behavior
 */
public class TitleBarRevealBehavior
        extends AppBarLayout.ScrollingViewBehavior
{
    private RelativeLayout headerLayout;
    private RelativeLayout toolbar;
    private LinearLayout titleBar;

    public TitleBarRevealBehavior()
    {
        super();
    }

    public TitleBarRevealBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * 只依赖AppBarLayout
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency)
    {
        // This runs for each candidate view before the type test, so headerLayout holds the
        // top_layout of the last candidate checked, or null if that view has none.
        headerLayout = (RelativeLayout) dependency.findViewById(R.id.top_layout);
        return dependency instanceof AppBarLayout;
    }

    /**
     * The first dependency change only sets this flag, so the initial layout leaves the bar views
     * untouched.
     */
    private boolean ready = false;

    /**
     * dependency变化时调用，首次调用只做标记
     *
     * @param child      dependency的改变影响的view
     * @return 表示是否需要重绘
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency)
    {
        if (ready)
        {
            float translationY = dependency.getTop();
            int value = (int) (((float) translationY / dependency.getMeasuredHeight()) * child.getMeasuredHeight());

            float ty = ((ViewPager) parent.findViewById(R.id.main_viewpager)).getY();
            // The threshold is in raw pixels, not dp; e.g. a top of -250 shows the title bar,
            // while exactly -200 hides it.
            if (translationY < -200)
            {
                titleBar.setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(Color.rgb(0xFF, 0x55, 0x4D));
            } else
            {
                titleBar.setVisibility(View.GONE);
                // An alpha of 0 makes the colour fully transparent, whatever the blue component.
                toolbar.setBackgroundColor(Color.argb(0, 0, 0, 77));
            }
        } else
        {
            ready = true;
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
