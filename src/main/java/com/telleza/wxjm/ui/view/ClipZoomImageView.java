/*
 * Keeps the whole picture transform in one Matrix. onGlobalLayout, also called from
 * setImageBitmap, sets the starting scale so the image just covers the clip square. Pinching in
 * onScale and dragging in onTouchEvent then post further scale and translate steps, each followed
 * by center() so no gap opens inside the square, and by setImageMatrix to show the result.
 * initScale is the lower zoom limit and maxScale the upper one. clip() renders the view and crops
 * the square at the same place ClipImageLayout frames it.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Image that can be pinched, dragged and double-tapped (ZoomGestureListener) so a square clip area
 * in its middle, inset by horizontalPadding, stays covered; clip() cuts that square out.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Static, so every instance shares it.
     */
    static float maxScale = 4.0f;

    /**
     * Lowest zoom allowed; recomputed for each image in onGlobalLayout.
     */
    float initScale = 1.0f;
    final Matrix matrix = new Matrix();
    boolean isZooming;
    int horizontalPadding;
    private boolean laidOut;
    /**
     * Reused buffer for Matrix.getValues.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float lastX;
    private float lastY;
    /**
     * Pointer count from the previous event; a change resets the drag anchor.
     */
    private int lastPointerCount;

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    /** Current zoom factor of the image matrix. */
    public final float getScale() {
        matrix.getValues(values);
        // Scaling here is always uniform, so the x factor stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    private int clipSize() {
        return getWidth() - 2 * horizontalPadding;
    }

    private RectF getMatrixRect() {
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    /** Moves the image back so that it covers the clip square. */
    void center() {
        RectF rect = getMatrixRect();
        int width = getWidth();
        int height = getHeight();
        // Space above and below the square, by integer division, e.g. (1920 - 960) / 2 = 480.
        int verticalPadding = (height - clipSize()) / 2;
        float dx = 0;
        float dy = 0;
        // When the image spans the square, an edge that has moved inside the square is pulled back
        // to the square's side.
        if (rect.width() >= width - 2 * horizontalPadding) {
            if (rect.left > horizontalPadding) {
                dx = horizontalPadding - rect.left;
            }
            if (rect.right < width - horizontalPadding) {
                dx = width - horizontalPadding - rect.right;
            }
        }
        if (rect.height() >= height - 2 * verticalPadding) {
            if (rect.top > verticalPadding) {
                dy = verticalPadding - rect.top;
            }
            if (rect.bottom < height - verticalPadding) {
                dy = height - verticalPadding - rect.bottom;
            }
        }
        // When the image is narrower than the square, it is centred instead, overriding dx from
        // above. width/2 - rect.right + rect.width()/2 is the view centre minus the image centre,
        // e.g. 540 - 700 + 200 = 40.
        if (rect.width() < width - 2 * horizontalPadding) {
            dx = width / 2f - rect.right + rect.width() / 2f;
        }
        if (rect.height() < height - 2 * verticalPadding) {
            dy = height / 2f - rect.bottom + rect.height() / 2f;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Clearing the flag lets the new bitmap be fitted from scratch. The direct onGlobalLayout
        // call below handles a view that is already laid out.
        laidOut = false;
        super.setImageBitmap(bm);
        onGlobalLayout();
    }

    /** First layout with an image: scale it so its short side fills the clip square, centred. */
    @Override
    public void onGlobalLayout() {
        Drawable d = getDrawable();
        // Runs once per image. Before the first layout the width is 0, so the later global layout
        // callback does the fit.
        if (laidOut || d == null || getWidth() == 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        float size = clipSize();
        // The larger of the two ratios makes the short side fill the square: size 960 and a
        // 2000x1500 image give max(0.48, 0.64) = 0.64, i.e. 1280x960.
        initScale = Math.max(size / dw, size / dh);
        matrix.reset();
        // Centres the image at its own size, then scales about the view centre so it stays
        // centred.
        matrix.postTranslate((getWidth() - dw) / 2f, (getHeight() - dh) / 2f);
        matrix.postScale(initScale, initScale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
        laidOut = true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = getScale();
        float factor = detector.getScaleFactor();
        // Zooms only inward below maxScale or outward above initScale; other pinches are ignored.
        if ((scale < maxScale && factor > 1.0f) || (scale > initScale && factor < 1.0f)) {
            // Clamps the factor so the new scale lands in [initScale, maxScale]. At scale 3.8 a
            // factor of 1.2 becomes 4/3.8 ≈ 1.053, ending at exactly 4.
            factor = Math.max(initScale / scale, Math.min(maxScale / scale, factor));
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            center();
            setImageMatrix(matrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the GestureDetector, with its ZoomGestureListener, consumes an event, scaling and
        // dragging are skipped for that event.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        // Dragging follows the centroid of all pointers, so a two-finger pinch also pans.
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // Adding or lifting a finger makes the centroid jump; resetting the anchor keeps the image
        // from moving by that jump.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
        }
        lastPointerCount = count;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(x - lastX, y - lastY);
                center();
                setImageMatrix(matrix);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The next gesture starts with a fresh anchor.
                lastPointerCount = 0;
                break;
        }
        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /** The part of the image under the clip square, as a new bitmap. */
    public Bitmap clip() {
        // Draws the whole view into an ARGB_8888 bitmap first, at 4 bytes per pixel or about 8.3
        // MB for 1080x1920, then copies out the square that ClipImageLayout frames.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        int size = clipSize();
        return Bitmap.createBitmap(bitmap, horizontalPadding, (getHeight() - size) / 2, size, size);
    }
}
