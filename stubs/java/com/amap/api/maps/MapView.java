/*
 * Stand-in for the AMap 3D map SDK's MapView (its native map and tiles cannot run here): a
 * FrameLayout that draws a plain background and the markers of its AMap where the Web Mercator
 * projection puts them, shows one info window above its marker, pans with a drag, and reports
 * taps on markers, info window and map. The map counts as loaded once the view is laid out
 * after onCreate.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;
    private boolean created;
    private boolean loaded;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean panning;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (!loaded && created) {
                    loaded = true;
                    map.mapLoaded();
                }
            }
        });
    }

    /**
     * These lifecycle calls do nothing in this stub. In the SDK's MapView, onResume and onPause
     * resume and pause the native map's rendering, and onSaveInstanceState stores the map's state.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * This only clears created, so a load callback still waiting from onCreate is skipped. The
     * SDK's MapView releases its native map here instead.
     */
    public void onDestroy() {
        created = false;
    }

    Projection projection() {
        CameraPosition camera = map.getCameraPosition();
        return new Projection(camera.target, camera.zoom, getWidth(), getHeight(),
                getResources().getDisplayMetrics().density);
    }

    void setInfoWindow(View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        if (window != null) {
            window.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.tapInfoWindow();
                }
            });
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    boolean hasInfoWindow() {
        return infoWindow != null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Marker marker = map.infoMarker();
        if (infoWindow != null && marker != null && marker.getPosition() != null) {
            Point p = projection().toScreenLocation(marker.getPosition());
            Bitmap icon = iconOf(marker);
            int iconTop = p.y - (int) (marker.getAnchorV() * (icon == null ? 0 : icon.getHeight()));
            int w = infoWindow.getMeasuredWidth();
            int h = infoWindow.getMeasuredHeight();
            infoWindow.layout(p.x - w / 2, iconTop - h, p.x - w / 2 + w, iconTop);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF1, 0xEE, 0xE8));
        Projection projection = projection();
        for (Marker marker : map.markers()) {
            if (marker.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = iconOf(marker);
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - marker.getAnchorU() * icon.getWidth(),
                        p.y - marker.getAnchorV() * icon.getHeight(), paint);
            } else {
                paint.setColor(Color.RED);
                // A marker with no icon is drawn as a plain red dot here, not as the SDK's default
                // marker icon. markerAt gives it a square hit area of 12 dp.
                canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    private Bitmap iconOf(Marker marker) {
        return marker.getIcon() == null ? null : marker.getIcon().toBitmap(getContext());
    }

    private Marker markerAt(float x, float y) {
        Projection projection = projection();
        float slop = 12 * getResources().getDisplayMetrics().density;
        for (int i = map.markers().size() - 1; i >= 0; i--) {
            Marker marker = map.markers().get(i);
            if (marker.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = iconOf(marker);
            float w = icon == null ? slop : icon.getWidth();
            float h = icon == null ? slop : icon.getHeight();
            float left = p.x - marker.getAnchorU() * w;
            float top = p.y - marker.getAnchorV() * h;
            if (x >= left && x <= left + w && y >= top && y <= top + h) {
                return marker;
            }
        }
        return null;
    }

    /**
     * Only one-finger drags and taps are handled, and other actions such as a second pointer go to
     * the FrameLayout. Unlike the SDK's MapView, there is no pinch or double-tap zoom and no
     * fling, so the zoom changes only through moveCamera or animateCamera.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                lastY = downY;
                panning = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (panning || Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    panning = true;
                    pan(event.getX() - lastX, event.getY() - lastY, false);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (panning) {
                    pan(0, 0, true);
                } else {
                    Marker marker = markerAt(event.getX(), event.getY());
                    if (marker != null) {
                        map.tapMarker(marker);
                    } else {
                        map.tapMap(projection().fromScreenLocation(
                                new Point((int) event.getX(), (int) event.getY())));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void pan(float dx, float dy, boolean finished) {
        CameraPosition camera = map.getCameraPosition();
        LatLng target = projection().fromScreenLocation(
                new Point((int) (getWidth() / 2f - dx), (int) (getHeight() / 2f - dy)));
        map.setCamera(new CameraPosition(target, camera.zoom), finished);
    }
}
