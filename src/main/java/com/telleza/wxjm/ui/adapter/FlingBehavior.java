/*
 * Makes nested flings from a RecyclerView count as consumed whenever velocityY is positive or the
 * list is scrolled away from its top. As a result, only a downward fling with the list at offset 0
 * reaches the app bar behavior as unconsumed. Other targets keep their original flag.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior
{
	public FlingBehavior()
	{

	}

	public FlingBehavior(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed)
	{
		boolean flung = consumed;
		if (target instanceof RecyclerView)
		{
			RecyclerView recyclerView = (RecyclerView) target;
			flung = velocityY > 0 || recyclerView.computeVerticalScrollOffset() > 0;
		}

		return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, flung);
	}
}
