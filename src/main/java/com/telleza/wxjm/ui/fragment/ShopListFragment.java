/*
 * Shows a paged list of favorite shops, fetching 20 rows per request and fetching the next page
 * when the list is scrolled to its end. loadPage builds the parameters, and ShopListRequest writes
 * the reply back into adapter, page and hasMore. loadData shows the loading view and loads at once
 * only when the list is empty; otherwise it hands the refresh to a ShopLoadPageRunnable. Login and
 * logout broadcasts call loadData while the fragment is not loaded.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.City;
import com.telleza.wxjm.data.model.personal.ShopDetail;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.CollectManager;
import com.telleza.wxjm.manager.LocalBroadcastHelper;
import com.telleza.wxjm.manager.LocationManager;
import com.telleza.wxjm.ui.StoreDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏--商家信息
 */
public class ShopListFragment extends PagedFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    ShopAdapter adapter;
    ListView listView;

    CollectManager favoriteManager;
    private com.common.util.handler.DelayedTaskQueue handler = new com.common.util.handler.DelayedTaskQueue();


    /**
     * Next page to ask for: it is reset to 1 before each refresh and incremented by
     * ShopListRequest after each success code.
     */
    int page=1;

    /**
     * This starts false and is set true only by ShopListRequest, so loadMore does nothing until a
     * full page of 20 has arrived. loadMore clears it while its request is pending.
     */
    boolean hasMore = false;
    private int channelType;
    private BroadcastReceiver loginReceiver = new ShopLoginReceiver(this);

    @Override
    public int getPageSize() {
        return channelType;
    }

    public static ShopListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("extra_channel_type", type);
        ShopListFragment fragment = new ShopListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is made in onCreate, not with the view, so rows are kept across view
        // re-creation and loadData can see them.
        adapter = new ShopAdapter(activity);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        channelType = getArguments().getInt("extra_channel_type");
        page = 1;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_personal_collect, container, false);

        // register
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fuling.news.LoginManager.LOGIN");
        intentFilter.addAction("com.fuling.news.LoginManager.LOGOUT");
        LocalBroadcastHelper.registerReceiver2(loginReceiver, intentFilter);
        return rootView;
    }

    @Override
    public void initViews() {
        listView = (ListView) rootView.findViewById(R.id.list);

        listView.setAdapter(adapter);
        adapter.setMode(com.daimajia.swipe.util.Attributes.Mode.Single);

        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);

        // ShopFavoriteClickListener calls this handler without a null check, so it must be set
        // before any row can be tapped.
        adapter.setFavoriteListener(new ShopFavoriteHandler(this));
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void loadData() {
        // first load
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Both paths refresh from page 1; only an empty list gets the loading view, so rows
            // already on screen stay visible during the refresh.
            page = 1;
            if (adapter.size()<= 0) {
                showLoading();
                loadPage(true);
            } else {
                // if there are already some data, do data refresh delay
                handler.a(new ShopLoadPageRunnable(this),
                        getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else if (adapter.size() <= 0) {
            // With no network, the error view appears only when nothing is shown.
            showError();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    void loadPage(boolean refresh) {

        Map<String,String> params = new HashMap<String,String>();
        // page is 1 on a refresh and its success raises it to 2, so the first load-more asks for
        // page 2.
        params.put("page", ""+page);
        // Must match the full-page check of 20 in ShopListRequest, which sets hasMore only when 20
        // or more rows return.
        params.put("pcount", "20");
        params.put("type",""+channelType);
        City city = LocationManager.getInstance().getCity();
        if (city != null) {
            params.put("lon", ""+city.lng);
            params.put("lat", ""+city.lat);
        } else {
            // With no known city the request goes out without coordinates and locating is started;
            // this request does not wait for it.
            LocationManager.getInstance().locate();
        }

        ShopListRequest request = new ShopListRequest(this, 1,
                ApiUrls.favList, "data", params, refresh);

        request.execute();
    }

    @Override
    public void showError() {
        if (adapter.size() <= 0) {
            super.showError();
        }
    }

    @Override
    public void onNetworkUnavailableClick() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Retries from page 1 with the loading view; without a network only a toast appears
            // and no state changes.
            page = 1;
            showLoading();
            loadPage(true);
        } else {
            showToastResource(R.string.network_error_tip);
        }
    }


    @Override
    public void onConfirm() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            showLoading();
            loadPage(true);
        } else {
            showToastResource(R.string.network_error_tip);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in createView, so a re-created view does not register the
        // receiver twice.
        LocalBroadcastHelper.unregisterReceiver2(loginReceiver);
        listView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationManager.getInstance().stopLocate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling stops with the first row off screen and the last row visible:
        // with 40 rows, first visible 25 and last visible 39, loadMore runs. A list that fits on
        // one screen keeps first visible at 0 and never loads more.
        if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() > 0 && view.getLastVisiblePosition() >= (adapter.getCount() - 1)) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }



    void loadMore() {
        // Clearing the flag first means repeated idle scroll events during the request send
        // nothing more; the request sets it again from its result.
        if (hasMore) {
            hasMore = false;
            loadPage(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShopDetail detail = (ShopDetail) adapter.getItems().get(position);
        StoreDetailActivity.start(getActivity(),detail.cid + "");
    }

}
