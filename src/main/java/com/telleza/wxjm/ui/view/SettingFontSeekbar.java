/*
 * A four-stop slider for choosing a font size. Its thumb is a child view that is moved by calling
 * layout directly. onSizeChanged works out the geometry. onTouchEvent starts a drag on ACTION_DOWN
 * inside a vertical band around the thumb, follows the finger on ACTION_MOVE, and on ACTION_UP or
 * ACTION_CANCEL snaps to the nearest stop through setProgress. setProgress places the thumb,
 * updates the labels and posts a SeekbarProgressNotifier 100 ms later. onLayout calls setProgress
 * again after each layout pass, so the thumb keeps its stop and a notifier is posted every time.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.log.Logger;

public class SettingFontSeekbar extends RelativeLayout {

	private Context context;

	RelativeLayout thumb;

	TextView minLabel;

	TextView maxLabel;

	private int viewWidth;

	private int viewHeight;

	private int thumbSize;

	private int thumbWidth;

	private int leftLimit;

	private int rightLimit;

	/**
	 * Used as raw pixels, with no conversion from dp.
	 */
	private int verticalMargin = 8;

	private int horizontalPadding = 2;

	private int topTouchLimit;

	private int bottomTouchLimit;

	private int stepWidth;

	/**
	 * Set when a drag starts inside the band and cleared only when it snaps to a stop.
	 */
	private boolean dragging = false;

	SettingFontSeekbarListener progressListener;

	/**
	 * Stop index from 0 to 3, kept so onLayout can reapply it.
	 */
	int progress = 0;

	public SettingFontSeekbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	public SettingFontSeekbar(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public SettingFontSeekbar(Context context) {
		super(context);

		init();
	}

	private DelayedTaskQueue handler;

	private void init() {
		context = getContext();
		LayoutInflater.from(context)
		        .inflate(R.layout.layout_seekbar, this, true);

		// Both thumb dimensions are the same 20 dp, converted to pixels.
		thumbWidth = thumbSize = DensityUtil.dip2px(20.0F);
		thumb = (RelativeLayout) findViewById(R.id.seekThumb);
		minLabel = (TextView) findViewById(R.id.minLabel);
		maxLabel = (TextView) findViewById(R.id.maxLabel);

		handler = new DelayedTaskQueue();

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		viewWidth = w;
		viewHeight = h;
		// The touch band is the centered thumb plus verticalMargin on each side. For example, h =
		// 100 and thumbSize = 60 give a band from 12 to 88.
		topTouchLimit = (viewHeight - thumbSize) / 2 - verticalMargin;
		bottomTouchLimit = (viewHeight + thumbSize) / 2 + verticalMargin;
		leftLimit = thumbWidth / 2 + horizontalPadding;
		rightLimit = w - thumbWidth / 2 - horizontalPadding;
		// The track is split into six steps, and the stops sit at 0, 2 and 4 steps and at the
		// right edge. For example, w = 660 and thumbWidth = 60 give stepWidth = 100 and thumb
		// lefts of 0, 200, 400 and 600.
		stepWidth = (w - thumbWidth) / 6;

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		Logger.logError("SettingFontSeekbar", "onLayout!!!");
		// Without this, a layout pass would put the thumb back at the position given by the XML.
		setProgress(progress);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// A disabled bar consumes no touches.
		if (!isEnabled())
			return false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			moveThumb(event);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			snapToStep(event);
			break;
		case MotionEvent.ACTION_DOWN:
			// A press outside the band, or while a drag is in progress, goes to the default
			// handling. ACTION_MOVE and ACTION_UP are still handled here whatever the value of
			// dragging.
			if (event.getY() < topTouchLimit || event.getY() > bottomTouchLimit
			        || dragging) {
				return super.onTouchEvent(event);
			}
			dragging = true;
			moveThumb(event);
			break;
		}

		// Returning true claims the gesture, so the later events of the same touch come here.
		return true;
	}

	private void moveThumb(MotionEvent event) {
		// A finger beyond either limit leaves the thumb where it last was, rather than clamping it
		// to the edge.
		if (event.getX() < leftLimit || event.getX() > rightLimit) {
			return;
		}
		// The thumb is centered on the finger. The right edge uses the thumb's measured width.
		int tLeft = (int) (event.getX() - thumbWidth / 2);
		int tRight = tLeft + thumb.getWidth();
		thumb.layout(tLeft, thumb.getTop(), tRight, thumb.getBottom());
	}

	private void snapToStep(MotionEvent event) {
		int selection = 0;

		float x = event.getX();

		// The thresholds fall halfway between stop centers, at 1, 3 and 5 steps past half the
		// thumb width. With stepWidth = 100 and thumbWidth = 60, x = 250 exceeds 130 but not 330,
		// so the selection is 1.
		if (x <= stepWidth + thumbWidth / 2) {
			selection = 0;
		} else if (x <= stepWidth * 3 + thumbWidth / 2) {
			selection = 1;
		} else if (x <= stepWidth * 5 + thumbWidth / 2) {
			selection = 2;
		} else {
			selection = 3;
		}

		setProgress(selection);
		// Cleared so the next ACTION_DOWN can start a new drag.
		dragging = false;

	}

	public void setProgress(int progress) {
		this.progress = progress;
		int left = 0;
		// A progress outside 0 to 3 matches no case, so it keeps left = 0 and the smallest label.
		String label = getResources().getString(R.string.font_smallest);
		switch (progress) {
		case 0:
			left = 0;
			label = getResources().getString(R.string.font_smallest);
			break;
		case 1:
			left = stepWidth * 2;
			label = getResources().getString(R.string.font_small);
			break;
		case 2:
			left = stepWidth * 4;
			label = getResources().getString(R.string.font_normal);
			break;
		case 3:
			// The last stop is aligned to the right edge rather than to 6 steps, which absorbs the
			// remainder left by the integer division in stepWidth.
			left = viewWidth - thumbWidth;
			label = getResources().getString(R.string.font_largest);
			break;
		}
		int right = left + thumb.getWidth();

		Logger.logError("SettingFontSeekbar", "left:" + left + "progress:"
		        + progress);

		// At the last stop only maxLabel shows, with its layout text. At every other stop minLabel
		// shows the current label.
		if (progress == 3) {
			minLabel.setVisibility(View.INVISIBLE);
			maxLabel.setVisibility(View.VISIBLE);
		} else {
			minLabel.setVisibility(View.VISIBLE);
			maxLabel.setVisibility(View.INVISIBLE);
			minLabel.setText(label);
		}

		thumb.layout(left, thumb.getTop(), right, thumb.getBottom());
		// Each call posts a new notifier, including calls from onLayout, so the listener can hear
		// about the same progress more than once.
		handler.postDelayed(new SeekbarProgressNotifier(this), 100);
	}

	public void setProgressChangeListener(SettingFontSeekbarListener listener) {
		this.progressListener = listener;
	}

}
