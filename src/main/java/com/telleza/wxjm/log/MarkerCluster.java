/*
 * Merges markers around a first marker into one map marker. The constructor fixes a square screen
 * area of mcRadius pixels around the first marker as geographic bounds, and addMarker grows the
 * list. updateCluster then rewrites the output marker with the average position, a list of titles
 * and a count icon, while getBounds exposes the area so callers can decide which markers belong.
 */
package com.telleza.wxjm.log;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextPaint;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.telleza.wxjm.R;

import java.util.ArrayList;

public class MarkerCluster {
    private MarkerOptions marker = new MarkerOptions();
    private ArrayList<MarkerOptions> markers;
    private Activity activity;
    private LatLngBounds bounds;

    public MarkerCluster(Activity activity, MarkerOptions first, Projection projection, int mcRadius) {
        this.activity = activity;

        //以第一个Marker为中心，按半径设定屏幕范围的两个角点
        Point point = projection.toScreenLocation(first.getPosition());
        // Screen y grows downward, so a is the lower-left corner and b the upper-right, matching
        // the southwest-then-northeast order that LatLngBounds takes.
        Point a = new Point(point.x - mcRadius, point.y + mcRadius);
        Point b = new Point(point.x + mcRadius, point.y - mcRadius);

        //设定屏幕点范围
        bounds = new LatLngBounds(projection.fromScreenLocation(a), projection.fromScreenLocation(b));
        marker.anchor(0.5f, 1).title(first.getTitle()).position(first.getPosition()).icon(first.getIcon()).snippet(first.getSnippet());

        markers = new ArrayList<>();
        markers.add(first);
    }

    public void addMarker(MarkerOptions markerOptions) {
        markers.add(markerOptions);
    }

    public void updateCluster() {

        int count = markers.size();
        // The list always holds at least the first marker, so count is never zero, and with one
        // marker the first marker's copy is left as is. For example, markers at 30.0,120.0 and
        // 30.2,120.4 average to 30.1,120.2.
        if (count != 1) {
            double x = 0, y = 0;
            StringBuilder snippet = new StringBuilder();

            for (MarkerOptions markerOptions : markers) {
                x += markerOptions.getPosition().latitude;
                y += markerOptions.getPosition().longitude;
                snippet.append(markerOptions.getTitle()).append("\n");
            }

            marker.position(new LatLng(x / count, y / count));
            marker.title("聚合点");
            marker.snippet(snippet.toString());
            marker.icon(BitmapDescriptorFactory.fromBitmap(createIcon(count)));
        }
    }

    /**
     * Draws the count onto a mutable ARGB_8888 copy of the marker drawable, because Canvas needs a
     * mutable bitmap and decoded resources need not be mutable.
     */
    public Bitmap createIcon(int size) {

        TextPaint paint = new TextPaint();
        paint.setTextSize(DensityUtil.toPx(13.0F));
        paint.setColor(Color.WHITE);

        //获得图片
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_mapmarker)
                .copy(Bitmap.Config.ARGB_8888, true);

        //创建画布
        Canvas canvas = new Canvas(bitmap);// 初始化画布绘制的图像到icon上

        //字符串宽度
        String str = size + "";
        // The measured width centres the count horizontally, and the baseline sits at text size 13
        // plus 4, both converted by DensityUtil.toPx.
        float textWidth = paint.measureText(str);

        //绘制
        canvas.drawText(str, (bitmap.getWidth() - textWidth) / 2,
                DensityUtil.toPx(13.0F) + DensityUtil.toPx(4.0F), paint);

        return bitmap;
    }

    public ArrayList<MarkerOptions> getMarkers() {
        return markers;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public MarkerOptions getMarker() {
        return marker;
    }
}
