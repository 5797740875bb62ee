/*
 * Stacks a full-size ClipZoomImageView under a dark overlay drawn in dispatchDraw, leaving a
 * square window with a white border. The same horizontalPadding is handed to the zoom view, so the
 * window drawn here and the square that clip() cuts out line up. setImageUrl decodes a file at
 * reduced size and passes it down, and clip() only forwards to the zoom view.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Avatar cropper: a ClipZoomImageView under a dimmed frame that marks the square to keep.
 */
public class ClipImageLayout extends RelativeLayout {

    private final ClipZoomImageView zoomImageView;
    private final int horizontalPadding;
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp on each side of the square, e.g. density 3 gives 60 px.
        horizontalPadding = (int) (20 * density);
        zoomImageView = new ClipZoomImageView(context);
        zoomImageView.setHorizontalPadding(horizontalPadding);
        addView(zoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        setWillNotDraw(false);
    }

    /** Loads a local image file, scaled down to about the screen width. */
    public void setImageUrl(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int target = getResources().getDisplayMetrics().widthPixels;
        int sample = 1;
        // Doubles the sample while both sides would still be at least the screen width after
        // halving again. For a 4000x3000 file on a 1080 px screen, 2000x1500 passes and 1000x750
        // fails, so sample 2 decodes to 2000x1500.
        while (options.outWidth / (sample * 2) >= target && options.outHeight / (sample * 2) >= target) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A failed decode keeps whatever image was shown before.
        if (bitmap != null) {
            zoomImageView.setImageBitmap(bitmap);
        }
    }

    /** The square under the frame, as a bitmap. */
    public Bitmap clip() {
        return zoomImageView.clip();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Same square as ClipZoomImageView.clipSize, centred vertically; e.g. a 1080x1920 view
        // with 60 px padding gives size 960, top 480 and bottom 1440.
        int size = getWidth() - 2 * horizontalPadding;
        int top = (getHeight() - size) / 2;
        int bottom = top + size;
        // Four rectangles dim the areas above, below, left and right of the square, then the
        // stroke outlines it. They are drawn after the children so they cover the image.
        canvas.drawRect(0, 0, getWidth(), top, maskPaint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, top, horizontalPadding, bottom, maskPaint);
        canvas.drawRect(getWidth() - horizontalPadding, top, getWidth(), bottom, maskPaint);
        canvas.drawRect(horizontalPadding, top, getWidth() - horizontalPadding, bottom, borderPaint);
    }
}
