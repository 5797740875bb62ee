/*
 * Draws count filled circles in a horizontal row centred in the view, with the one at index
 * selected in opaque white and the rest in half-transparent white. setPointers changes the count
 * and so asks for a new layout, while setSelectedPointer only redraws. The other setters are
 * aliases of these two. Sizes come from the screen density: radius 3dp, gap 6dp.
 */
package com.telleza.wxjm.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Banner page indicator: a centred row of round pointers, the selected one drawn opaque.
 */
public class RoundPointersLineView extends View {

    private int count;
    private int selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    public RoundPointersLineView(Context context) {
        this(context, null);
    }

    public RoundPointersLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    /** Shows count pointers with the one at selected highlighted. */
    public void setPointers(int count, int selected) {
        this.count = count;
        this.selected = selected;
        requestLayout();
        invalidate();
    }

    public void initPointers(int count, int selected) {
        setPointers(count, selected);
    }

    public void setCount(int count, int selected) {
        setPointers(count, selected);
    }

    public void setSelectedPointer(int selected) {
        this.selected = selected;
        invalidate();
    }

    public void setCurrentPoint(int selected) {
        setSelectedPointer(selected);
    }

    public void setPosition(int selected) {
        setSelectedPointer(selected);
    }

    public void setSelectedPosition(int selected) {
        setSelectedPointer(selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width is count diameters plus count-1 gaps. At density 2, 5 pointers need 5*12 +
        // 4*12 = 108 px plus padding; count 0 gives 0.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float total = count * 2 * radius + (count - 1) * gap;
        // The first centre sits half the leftover width in, plus one radius: in a 200 px view with
        // total 108, it lands at 46 + 6 = 52.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A selected index outside 0..count-1 leaves every pointer dimmed.
            paint.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
