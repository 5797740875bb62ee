/*
 * Wraps a caller's content view under an inflated title bar. The constructor adds the bar at the
 * top and the content below it, and keeps the bar hidden until a setTitle method fills a slot.
 * Each slotted view gets an Integer tag (left 1, middle 2, right 3) and this class as its click
 * listener. onClick routes on that tag to the listener set by setBarClickListener.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.telleza.wxjm.R;

public class TitleBarView extends RelativeLayout implements View.OnClickListener {

	private FrameLayout leftContainer;
	private FrameLayout rightContainer;
	private FrameLayout middleContainer;
	
	/**
	 * Stays null until setBarClickListener is called; while it is null, onClick ignores taps.
	 */
	private TitleBarClickListener barClickListener = null;
	
	private View contentLayout;
	
	private View titleBackground;
	
	private Context context;
	
	public TitleBarView(Context context, View view) {
		super(context);
		initViews(context, view);
	}

	private LayoutInflater getLayoutInflater(Context context) {
		return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private void initViews(Context context, View view) {
		this.context = context;
		setBackgroundColor(this.context.getResources().getColor(
				R.color.title_bar_background));
		LayoutInflater inflater = getLayoutInflater(context);
		// Inflated without a parent, so the placement of the bar comes from the layout params
		// built below.
		contentLayout = inflater.inflate(R.layout.view_title_bar, null);
		titleBackground = contentLayout.findViewById(R.id.header);
		titleBackground.setBackgroundDrawable(this.context.getResources()
				.getDrawable(R.drawable.title_bar_background));
		LayoutParams layoutparams = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		addView(contentLayout, layoutparams);

		LayoutParams contentParams = new LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The content is anchored below the view with id titlebarlayout, the same anchor that
		// setDivider uses.
		contentParams.addRule(RelativeLayout.BELOW, R.id.titlebarlayout);

		addView(view, contentParams);
		
		leftContainer = (FrameLayout) contentLayout.findViewById(R.id.actionbar_left_container);
		rightContainer = (FrameLayout) contentLayout.findViewById(R.id.actionbar_right_container);
		middleContainer = (FrameLayout) contentLayout.findViewById(R.id.actionbar_middle_container);
		// The bar starts GONE; the first setTitleLeft, setTitleRight or setTitleMiddle call makes
		// it visible.
		contentLayout.setVisibility(View.GONE);

	}

	/**
	 * Adds a divider 1 pixel high, drawn with title_bar_divider, below the titlebarlayout anchor;
	 * each call adds another divider view.
	 */
	public void setDivider(int height) {
		View divider = new View(getContext());
		divider.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.title_bar_divider));
		LayoutParams layoutparams = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
		layoutparams.addRule(RelativeLayout.BELOW, R.id.titlebarlayout);
		addView(divider, layoutparams);
	}

	public void setTitleLeft(View view) {
		// Any call shows the bar, even with a null view; a null view only skips the slot update.
		if (contentLayout.getVisibility() == View.GONE)
			contentLayout.setVisibility(View.VISIBLE);
		if (view != null) {
			leftContainer.removeAllViews();
			view.setOnClickListener(this);
			// onClick routes tag 1 to onLeftClick; the container's tag of true is the flag it
			// checks before calling.
			view.setTag(1);
			leftContainer.addView(view);
			leftContainer.setTag(true);
		}
	}

	public void setTitleRight(View view) {
		if (contentLayout.getVisibility() == View.GONE)
			contentLayout.setVisibility(View.VISIBLE);
		if (view != null) {
			rightContainer.removeAllViews();
			view.setOnClickListener(this);
			// onClick routes tag 3 to onRightClick, again gated on the container's tag of true.
			view.setTag(3);
			rightContainer.addView(view);
			rightContainer.setTag(true);
		}
	}
	
	public void setTitleMiddle(View view) {
		if (contentLayout.getVisibility() == View.GONE)
			contentLayout.setVisibility(View.VISIBLE);
		if (view != null) {
			middleContainer.removeAllViews();
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The middle view is centered at wrap-content size, and these params replace any it
			// already had.
			params.gravity = Gravity.CENTER;
			view.setTag(2);
			view.setLayoutParams(params);
			view.setOnClickListener(this);
			middleContainer.addView(view);
			middleContainer.setTag(true);
		}
	}
	
	public void setBarClickListener(TitleBarClickListener listener) {
		barClickListener = listener;
	}
	
	/**
	 * Colors only the inner header view, not the outer background set in initViews.
	 */
	public void setTitleBgBackgroundColor(int color) {
		titleBackground.setBackgroundColor(color);
	}

	@Override
	public void onClick(View aView) {
		if (barClickListener == null) {
			return;
		}
		// The cast assumes the clicked view has an Integer tag; only views passed to the setTitle
		// methods are given one here.
		int tag = (Integer)aView.getTag();
		if (tag == 1) {
			// Each setTitle method sets the container tag to true together with the view tag, so
			// the Boolean cast finds a value for those views.
			if ((Boolean)leftContainer.getTag()) {
				barClickListener.onLeftClick();
			}
		} else if (tag == 2) {
			if ((Boolean)middleContainer.getTag()) {
				barClickListener.onMiddleClick();
			}
		} else if (tag == 3) {
			if ((Boolean) rightContainer.getTag()) {
				barClickListener.onRightClick();
			}
		}
		
	}
}
