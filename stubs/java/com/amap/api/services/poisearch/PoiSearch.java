/*
 * Stand-in for the AMap POI search (AMap's servers cannot be reached). searchPOIAsyn POSTs the
 * query to the app's replacement server, System.getProperty("wxjm.api", "http://127.0.0.1:18080")
 * + "/api/poiSearch", with form fields keyword, lat, lng, radius, page, pcount, on a background
 * thread. The reply {"code":200,"data":[{"title","snippet","lat","lng"}]} becomes a PoiResult,
 * delivered by onPoiSearched on the main looper with code 1000; a failure delivers null with
 * code 1900.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PoiSearch {
    private static final int SUCCESS = 1000;
    private static final int FAILURE = 1900;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public void setPageNum(int num) {
            pageNum = num;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                try {
                    result = search();
                } catch (Exception e) {
                    result = null;
                }
                final PoiResult answer = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(answer, answer == null ? FAILURE : SUCCESS);
                        }
                    }
                });
            }
        }, "PoiSearch").start();
    }

    private PoiResult search() throws Exception {
        StringBuilder form = new StringBuilder();
        append(form, "keyword", query.query == null ? "" : query.query);
        append(form, "lat", bound == null ? "" : String.valueOf(bound.center.getLatitude()));
        append(form, "lng", bound == null ? "" : String.valueOf(bound.center.getLongitude()));
        append(form, "radius", bound == null ? "" : String.valueOf(bound.radius));
        append(form, "page", String.valueOf(query.pageNum));
        append(form, "pcount", String.valueOf(query.pageSize));

        String base = System.getProperty("wxjm.api", "http://127.0.0.1:18080");
        HttpURLConnection conn = (HttpURLConnection) new URL(base + "/api/poiSearch").openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != 200) {
                return null;
            }
            JSONObject reply = new JSONObject(read(conn.getInputStream()));
            if (reply.optInt("code") != 200) {
                return null;
            }
            JSONArray data = reply.optJSONArray("data");
            ArrayList<PoiItem> items = new ArrayList<>();
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                items.add(new PoiItem(o.optString("title"), o.optString("snippet"),
                        new LatLonPoint(o.optDouble("lat"), o.optDouble("lng"))));
            }
            return new PoiResult(query, items);
        } finally {
            conn.disconnect();
        }
    }

    private static void append(StringBuilder form, String key, String value) throws Exception {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(key).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
