/*
 * Scrolling-view behavior for a ViewPager placed below an AppBarLayout. It depends on any
 * AppBarLayout and, whenever that bar changes, shifts the bar vertically by the pager's own
 * scrollY. Each callback also prints the class names of the views involved to standard output.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义Behavior
 */
public class MyBehavior
        extends AppBarLayout.ScrollingViewBehavior
{
    public MyBehavior()
    {
        super();
    }

    public MyBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * 只依赖AppBarLayout
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency)
    {
        System.out.println("==layoutDependsOn=parent==>" + parent.getClass().getSimpleName());
        System.out.println("==layoutDependsOn=child==>" + child.getClass().getSimpleName());
        System.out.println("==layoutDependsOn=dependency==>" + dependency.getClass().getSimpleName());
        // Only AppBarLayout instances count; the printouts run on every dependency check, whatever
        // the answer.
        return dependency instanceof AppBarLayout;
    }

    /**
     * dependency变化时调用
     *
     * @param child      dependency的改变影响的view
     * @return 表示是否需要重绘
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency)
    {
        System.out.println("==onDependentViewChanged=parent==>" + parent.getClass().getSimpleName());
        System.out.println("==onDependentViewChanged=child==>" + child.getClass().getSimpleName());
        System.out.println("==onDependentViewChanged=dependency==>" + dependency.getClass().getSimpleName());
        //dependency按child的滚动距离平移
        int i = ((ViewPager) child).getScrollY();
        // The cast requires the child to be a ViewPager; any other child type throws
        // ClassCastException here.
        dependency.setTranslationY(i);
        System.out.println("=========scrollY" + i);
        return true;
    }
}
