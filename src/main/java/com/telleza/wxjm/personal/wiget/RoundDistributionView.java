/*
 * Draws a donut chart of one statement. Each item gets an arc of 360 times its money over the
 * total, laid clockwise from the top in list order, with colours taken in turn from a five-colour
 * cycle. The total, with two decimals, is drawn in the middle. With no data, or a total at or
 * below zero, a single grey ring is drawn instead. setData stores the statement and invalidates.
 */
package com.telleza.wxjm.personal.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telleza.wxjm.personal.model.PersonalOrderStatementModel;

import java.util.List;

/**
 * Donut chart of one month's statement: one slice per item, sized by its money, with the total in
 * the middle.
 */
public class RoundDistributionView extends View {
	/**
	 * Colours repeat by index, so a sixth item reuses the first colour.
	 */
	private static final int[] COLORS = { Color.rgb(17, 99, 141), Color.rgb(75, 160, 201), Color.rgb(240, 150, 40),
			Color.rgb(110, 180, 80), Color.rgb(200, 80, 80) };
	private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private PersonalOrderStatementModel data;

	public RoundDistributionView(Context context) {
		this(context, null);
	}

	public RoundDistributionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		slicePaint.setStyle(Paint.Style.STROKE);
		slicePaint.setStrokeWidth(20 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(16 * density);
		textPaint.setColor(Color.DKGRAY);
	}

	public void setData(PersonalOrderStatementModel data) {
		this.data = data;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (180 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius leaves one full 20dp stroke between the ring's centre line and the view edge,
		// so the thick stroke stays inside.
		float radius = Math.min(getWidth(), getHeight()) / 2f - slicePaint.getStrokeWidth();
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		float total = data == null ? 0 : data.getTotal();
		// Guards the division below, since a zero total would give infinite or NaN sweeps.
		if (total <= 0) {
			slicePaint.setColor(Color.LTGRAY);
			canvas.drawArc(oval, 0, 360, false, slicePaint);
		} else {
			List<PersonalOrderStatementModel.Item> items = data.getList();
			float start = -90;
			for (int i = 0; i < items.size(); i++) {
				// For example, items of 30 and 10 make a total of 40, giving sweeps of 270 and 90;
				// the second arc starts at 180.
				float sweep = 360 * items.get(i).money / total;
				slicePaint.setColor(COLORS[i % COLORS.length]);
				canvas.drawArc(oval, start, sweep, false, slicePaint);
				start += sweep;
			}
		}
		// With null data the total is 0, so the middle reads "0.00元".
		canvas.drawText(String.format("%.2f元", total), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
	}
}
