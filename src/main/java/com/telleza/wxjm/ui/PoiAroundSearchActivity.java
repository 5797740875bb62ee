/*
 * Shows a map centred on a passed-in point together with a list of nearby places. When opened from
 * SendPosterActivity, it returns the chosen place as the activity result. start records the caller
 * in the static sourceContext and puts the coordinates in the intent. onCreate reads them, and
 * initMap places markers, moves the camera and starts an asynchronous POI search whose results
 * onPoiSearched turns into list rows. Marker clicks, map clicks and resetMarkerIcon share
 * lastClickedMarker so that at most one marker is highlighted. Lifecycle calls are forwarded to
 * the MapView, and onStart and onStop bracket an App Indexing view.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.amap.api.services.poisearch.PoiSearch.SearchBound;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.City;
import com.telleza.wxjm.data.model.group.PoiAddress;
import com.telleza.wxjm.manager.LocationManager;
import com.telleza.wxjm.ui.adapter.PoiAddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class PoiAroundSearchActivity extends BaseActivity implements
        View.OnClickListener, OnItemClickListener,
        InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, OnPoiSearchListener {

    /**
     * Static, so the most recent start() call decides the behaviour of initMap, initList and
     * onItemClick for whichever instance is shown. It is cleared when the screen finishes.
     */
    private static Context sourceContext;
    /**
     * A SendPosterActivity caller gets a result back under requestCode; any other context starts
     * the screen plainly, and then picking a row only highlights it.
     */
    public static void start(Context context, double lat, double lon) {
        sourceContext = context;
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        Intent intent = new Intent(context, PoiAroundSearchActivity.class);
        intent.putExtras(bundle);
        if (context instanceof SendPosterActivity) {
            ((SendPosterActivity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
    /**
     * Public and mutable; start reads it on each call, so changing it changes the code
     * SendPosterActivity receives.
     */
    public static int requestCode = 100;

    private MapView mapView;
    private AMap aMap;

    private LatLonPoint centerPoint;
    private String address;
    private PoiResult poiResult; // poi返回的结果
    private int currentPage = 0;// 当前页面，从0开始计数
    private Query poiQuery;// Poi查询条件类
    private PoiSearch poiSearch;
    private List<PoiItem> poiItems;
    /**
     * Ten entries, indexed by the value MarkerIndexHelper returns for a marker; resetMarkerIcon
     * falls back to map_mark for an index of 10 or more.
     */
    private int[] markerIcons = {R.mipmap.poi_marker_1,
            R.mipmap.poi_marker_1, R.mipmap.poi_marker_1, R.mipmap.poi_marker_1,
            R.mipmap.poi_marker_1, R.mipmap.poi_marker_1, R.mipmap.poi_marker_1,
            R.mipmap.poi_marker_1, R.mipmap.poi_marker_1,
            R.mipmap.poi_marker_1};
    private Marker centerMarker;
    private Marker selectedMarker;
    /**
     * Marker currently showing the hover icon, or null when none is highlighted.
     */
    private Marker lastClickedMarker; // the last clicked poiItem marker
    private MarkerIndexHelper markerIndexHelper = new MarkerIndexHelper();
    private ListView listView;
    private PoiAddressAdapter poiAdapter;
    /**
     * List rows in order: row 0 is an entry without a point, and the POI rows follow from row 1.
     */
    private List<PoiAddress> addresses = new ArrayList<>();
    private String searchKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_poi_searcha);
        mapView = (MapView) findViewById(R.id.poisearch_map);
        // The MapView must get its own onCreate with the saved state before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        listView = (ListView) findViewById(R.id.list_addr);
        // Without a usable latitude the screen closes before any map or list setup.
        if (readIntentLocation()) {
            initMap();
            initList();
        } else {
            finish();
        }

        // Built even on the finishing path, since onStart and onStop call it without a check.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private boolean readIntentLocation() {
        boolean success = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            double lat = extras.getDouble("lat");
            // A latitude of exactly 0 counts as missing, so a point on the equator is rejected;
            // the address extra stays null unless the intent carries one.
            if (lat != 0) {
                double lon = extras.getDouble("lon");
                if (lat != 0) {
                    centerPoint = new LatLonPoint(lat, lon);
                    address = extras.getString("address");
                    success = true;
                }
            }
        }
        return success;
    }

    private void initMap() {
        // Listeners and markers are added only on the first call; any later call just recentres
        // and searches again.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setInfoWindowAdapter(this);
            // From the post editor, a single marker marks the passed point with its info window
            // open. Otherwise one marker goes on the current city from LocationManager and a
            // second one, kept as selectedMarker, goes on the passed point.
            if (sourceContext instanceof SendPosterActivity) {
                // drop center Marker
                centerMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.pic1)))
                        .position(new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude())));
                centerMarker.showInfoWindow();
            } else {
                setTitleRightText("导航");
                // drop the current city Marker
                City city = LocationManager.getInstance().getCity();
                centerMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.pic1)))
                        .position(new LatLng(city.lat, city.lng)));

                // drop the intent center Marker
                selectedMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.pic1)))
                        .position(new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude())));
            }
        }
        clearOverlays();
        // The camera jumps without animation to the passed point at zoom 14; the search that
        // follows uses the same point as its centre.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude()),
                14f));
        searchNearbyPoi();
    }

    private void initList() {
        setTitleMiddleText("所在位置");
        setTitleLeftIcon(R.mipmap.top_back);
        poiAdapter = new PoiAddressAdapter(this);
        poiAdapter.setHasMore(false);
        listView.setOnItemClickListener(this);
        listView.setAdapter(poiAdapter);
        // A StoreDetailActivity caller also gets the navigation text here.
        if (sourceContext instanceof StoreDetailActivity) {
            setTitleRightText("导航");
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    private void clearOverlays() {

    }

    protected void searchNearbyPoi() {
        // Every search starts again at page 0, so each call replaces the rows rather than
        // extending them.
        currentPage = 0;

        poiQuery = new Query("", "商务住宅", ""); // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        poiQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(currentPage);// 设置查第一页

        // The query is stored even when centerPoint is null, but only a non-null centre starts a
        // search, bounded to a radius of 5000 around it; the outcome arrives later in
        // onPoiSearched.
        if (centerPoint != null) {
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new SearchBound(centerPoint, 5000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // A screen recreated after rotation still needs its caller.
        if (isFinishing()) {
            sourceContext = null;
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int arg1) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only code 1000 is handled as success; any other code, a null result or a result without
        // a query shows the no_poi toast.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results for any query other than the latest poiQuery are dropped silently, so an
                // older asynchronous search cannot overwrite newer rows.
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();

                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    // Rows are rebuilt from scratch with the no-location entry first, so 3 POIs
                    // give 4 rows and the POI at index k of poiItems sits at row k+1.
                    addresses.clear();
                    addresses.add(new PoiAddress("不显示位置", null, null));

                    if (poiItems != null && poiItems.size() > 0) {

                        PoiItem tempPoiItem = poiItems.get(0);

                        // Logs the title, snippet and point of the first result only.
                        Log.i("pppppp", tempPoiItem.getTitle());
                        Log.i("pppppp", tempPoiItem.getSnippet());
                        Log.i("pppppp", "" + tempPoiItem.getLatLonPoint());

                        for (PoiItem poiItem : poiItems) {
                            PoiAddress address = new PoiAddress(poiItem.getTitle(), poiItem.getLatLonPoint(), poiItem.getSnippet());
                            addresses.add(address);
                        }

                        // Only this branch hands the rows to the adapter; with suggestions or no
                        // results, the adapter keeps what it showed before.
                        poiAdapter.setItems(addresses);

                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        showSuggestions(suggestionCities);
                    } else {
                        showToast(R.string.no_poi);
                    }
                }
            } else {
                showToast(R.string.no_poi);
            }
        } else {
            showToast(R.string.no_poi);
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers with an attached object react. The cast to PoiItem sits in a try whose
        // exceptions are ignored, so an object of another type leaves the icons as they were. The
        // previously clicked marker is reset first, so at most one marker shows map_mark_hover.
        if (marker.getObject() != null) {
            try {
                PoiItem mCurrentPoi = (PoiItem) marker.getObject();
                if (lastClickedMarker == null) {
                    lastClickedMarker = marker;
                } else {
                    // 将之前被点击的marker置为原来的状态
                    resetMarkerIcon();
                    lastClickedMarker = marker;// 这里再将被点markermark赋为之前点击的mark
                }
                selectedMarker = marker;
                selectedMarker.setIcon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(
                                getResources(),
                                R.mipmap.map_mark_hover)));
            } catch (Exception e) {
            }
        } else if (lastClickedMarker != null) {
            resetMarkerIcon();
        }
        // Returning true consumes the click, so the map skips its default marker-click handling.
        return true;
    }

    private void resetMarkerIcon() {
        // Picks the icon by index: below 10 it uses markerIcons, anything else the generic
        // map_mark; lastClickedMarker must be non-null here.
        int index = markerIndexHelper.indexOf(lastClickedMarker);
        if (index < markerIcons.length) {
            lastClickedMarker.setIcon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(
                            getResources(),
                            markerIcons[index])));
        } else {
            lastClickedMarker
                    .setIcon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(
                                    getResources(),
                                    R.mipmap.map_mark)));
        }
        // Cleared so that a later click or map tap finds nothing left to reset.
        lastClickedMarker = null;
    }

    @Override
    public void onInfoWindowClick(Marker arg0) {

    }

    @Override
    public View getInfoContents(Marker arg0) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker arg0) {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the map outside a marker removes the highlight.
        if (lastClickedMarker != null) {
            resetMarkerIcon();
        }
    }

    private void showSuggestions(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Any other position marks the row as selected. Only a SendPosterActivity caller also gets
        // a result and sees the screen close; other callers just see the highlight.
        if (position != poiAdapter.getCount()) {
            poiAdapter.selectedIndex = position;
            poiAdapter.notifyDataSetChanged();
            if (sourceContext instanceof SendPosterActivity) {
                PoiAddress address = addresses.get(position);
                // Result extras: position and title always; lat and lon only for rows after 0,
                // since row 0 has no point. Picking row 2, for example, returns the second POI's
                // title and coordinates.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("title", address.title);
                if (position != 0) {
                    intent.putExtra("lat", address.point.getLatitude());
                    intent.putExtra("lon", address.point.getLongitude());
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private GoogleApiClient client;

    /**
     * Builds the App Indexing view action for this page.
     */
    public Action buildIndexAction() {
        // Built fresh on each call, so onStart and onStop pass two separately built objects with
        // the same content.
        Thing object = new Thing.Builder().setName("PoiAroundSearch Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    @Override public void onStart() {
        super.onStart();

        // The client connects before the view starts, and in onStop the view ends before the
        // client disconnects, so each App Indexing call is issued between connect and disconnect.
        client.connect();
        AppIndex.AppIndexApi.start(client, buildIndexAction());
    }

    @Override public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, buildIndexAction());
        client.disconnect();
    }
}
