/*
 * Shows a paged list of fans, loading pages through MyFansRequest and reloading on swipe-down or
 * when scrolling reaches the bottom. loadData runs when the fragment is created. It loads the
 * first page at once if the adapter is empty, or posts a delayed reload if items already exist.
 * Offline with no items, it shows the error view. Swipe refresh resets pageIndex to 1 and reloads.
 * Scroll loading goes through loadNextPage, which checks the adapter's flags. The fragment listens
 * on the event bus while its view exists and marks users as followed when a follow event succeeds.
 */
package com.telleza.wxjm.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.event.AttentionUserEvent;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.BusHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 分页列表，支持下拉刷新和滚动加载更多
 */

public class PagedListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {


    SwipeRefreshLayout refreshLayout;
    ListView listView;


    FansAdapter adapter;
    private com.common.util.handler.DelayedTaskQueue handler=new com.common.util.handler.DelayedTaskQueue();


    /**
     * Page number sent with each request. onRefresh resets it to 1.
     */
    int pageIndex=1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate rather than initViews, so the adapter and its items outlive view
        // recreation.
        adapter=new FansAdapter(this,activity);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView, so events arrive only while the fragment has
        // a view.
        BusHelper.register(this);
        return inflater.inflate(R.layout.fragment_paged_list,container,false);
    }

    @Override
    public void initViews() {
        refreshLayout= (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        listView= (ListView) rootView.findViewById(R.id.listView);
        setupRefresh();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
    }

    private void setupRefresh() {
        if (refreshLayout!=null){
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_orange_light,android.R.color.holo_red_light, android.R.color.holo_green_light);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the refresh spinner before the view is torn down.
        if (refreshLayout!=null){
            refreshLayout.setRefreshing(false);
        }
        BusHelper.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void loadData() {
        if (NetworkUtils.isConnected(activity)){
            if (adapter.getItemCount()<=0){
                loadPage(true);
            }else{
                // With items already shown, the reload is posted through handler with the
                // platform's medium animation duration as its second argument.
                handler.a(new PersonalLoadPageRunnable(this),getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        }else{
            if (adapter.getItemCount()<=0){
                showError();
            }
        }
    }

    /**
     * refresh is passed unchanged to MyFansRequest. It is true from onRefresh and from the first
     * load, and false from loadNextPage.
     */
    void loadPage(boolean refresh) {

        Map<String, String> params = new HashMap<>();

        params.put("", "" + pageIndex);
        params.put("pcount", "");

        MyFansRequest request = new MyFansRequest(this, 1, ApiUrls.noticeMyFans, "data", params, refresh);
        request.execute();
    }

    private void loadNextPage() {
        // Proceeds only while adapter.isError() is true and no load is running. Setting loading
        // first keeps repeated idle scroll events from starting duplicate requests.
        if (adapter.isError() && !adapter.isLoading()) {
            adapter.setLoading(true);
            loadPage(false);
        }
    }

    @Override
    public void onRefresh() {
        if (checkNetwork()) {
            pageIndex = 1;
            loadPage(true);
        }
    }

    /**
     * Returns the connection state. When offline, it also schedules ShowErrorRunnable 200 ms
     * later.
     */
    private boolean checkNetwork() {
        boolean isConnected = NetworkUtils.isConnected(activity);
        if (!isConnected) handler.a(new ShowErrorRunnable(this), 200L);
        return isConnected;
    }


    /**
     * With code 0 and a SUCCESS result, a non-empty shareId marks that user as followed in the
     * adapter, and any other result code shows a toast. A nonzero code shows the server message
     * when there is one, or a fallback toast otherwise.
     */
    public void onEvent(AttentionUserEvent event) {
        if (event.code == 0) {
            ResultCode code = ResultCode.fromCode(activity, event.result.code);
            if (code == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    adapter.markFollowed(event.shareId);
                }
            } else {
                showToast("");
            }
        } else {
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("");
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int firstPos = view.getFirstVisiblePosition();
            int lastPos = view.getLastVisiblePosition();

            // Needs the first row scrolled away and the last visible position at the final item.
            // With 20 items, positions 12 to 19 trigger a load, but a list that fits on screen
            // (first position 0) never does.
            if (firstPos > 0 && lastPos >= adapter.getCount() - 1) {
                loadNextPage();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }
}
