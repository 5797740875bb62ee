/*
 * Draws a ring chart. onDraw fits a circle to the smaller side, then paints the full background
 * ring, a progress arc clockwise from the top, a short radial marker line across the stroke, and
 * centred text. Every setter stores its value and calls invalidate so the next draw uses it. The
 * getProgress/setProgress pair is what lets a property animator drive "progress". Stroke widths
 * and text size are set once, in dp scaled by density.
 */
package com.telleza.wxjm.personal.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring chart: a background ring, an arc for progress (0..1), a marker at markerProgress and a text
 * in the middle. "progress" can be animated with ObjectAnimator.
 */
public class HoloCircularProgressBar extends View {
	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float progress;
	private float markerProgress;
	private String mMiddleText = "";

	public HoloCircularProgressBar(Context context) {
		this(context, null);
	}

	public HoloCircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(8 * density);
		backgroundPaint.setColor(Color.LTGRAY);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(8 * density);
		progressPaint.setColor(Color.DKGRAY);
		markerPaint.setStrokeWidth(2 * density);
		markerPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(16 * density);
		textPaint.setColor(Color.DKGRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for an 80dp square; resolveSize keeps that size unless the parent's spec is exact
		// or caps it lower.
		int size = (int) (80 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = progressPaint.getStrokeWidth();
		// Taking a whole stroke width off the radius keeps the centred stroke inside the view. For
		// example, a width of 160 px at density 2 gives a stroke of 16 and a radius of 64, so the
		// outer edge sits at 72.
		float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawArc(oval, 0, 360, false, backgroundPaint);
		// -90 degrees is the top of the circle, and progress 0.25 sweeps 90 degrees to the
		// right-hand side. Values are not clamped to 0..1.
		canvas.drawArc(oval, -90, 360 * progress, false, progressPaint);
		// The marker runs from half a stroke inside the ring to half a stroke outside it, at
		// markerProgress around the circle; 0 points straight up.
		double angle = Math.toRadians(360 * markerProgress - 90);
		canvas.drawLine(cx + (float) Math.cos(angle) * (radius - stroke / 2), cy + (float) Math.sin(angle) * (radius - stroke / 2),
				cx + (float) Math.cos(angle) * (radius + stroke / 2), cy + (float) Math.sin(angle) * (radius + stroke / 2), markerPaint);
		// ascent is negative, so shifting the baseline by half of descent plus ascent centres the
		// text vertically on cy.
		canvas.drawText(mMiddleText, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	public void setMarkerProgress(float markerProgress) {
		this.markerProgress = markerProgress;
		invalidate();
	}

	public void setProgressColor(int color) {
		progressPaint.setColor(color);
		invalidate();
	}

	public void setProgressBackgroundColor(int color) {
		backgroundPaint.setColor(color);
		invalidate();
	}

	public void setmMiddleText(String text) {
		// Null becomes an empty string so drawText always gets a string.
		mMiddleText = text == null ? "" : text;
		invalidate();
	}
}
