/*
 * Shows the user's order list. It uses a list-shaped loading placeholder and loads orders through
 * an OrderListRequest whenever connectivity allows. Loading is triggered from onCreate, again on
 * every onResume, and when the user taps the network-unavailable state. onConfirm opens the points
 * shop page in CusWebViewActivity.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.ui.view.StateLayoutBuilder;

import java.util.HashMap;

public class MyOrderActivity extends BaseActivity {

    ListView listView;

    OrderListAdapter adapter;

    @Override
    protected StateLayoutBuilder createLoadingBuilder() {
        StateLayoutBuilder stateLayoutBuilder = new StateLayoutBuilder(this);
        stateLayoutBuilder.setLoadingView(LayoutInflater.from(this).inflate(R.layout.state_loading_list, null));
        stateLayoutBuilder.setClickListener(this);
        return stateLayoutBuilder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);

        listView = (ListView) this.findViewById(R.id.list);

        initViews();

        checkNetwork();
    }

    private void initViews() {
        setTitleLeftIcon(R.drawable.ic_back);
        setTitleMiddleText("我的订单");
        setTitleDivider(R.color.tab_selected_color);

        // OrderListAdapter receives the activity twice, once as its context and once as a second
        // argument of its own.
        adapter = new OrderListAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OrderItemClickListener(this));
    }

    private void checkNetwork() {
        // When offline, a toast and the error state are shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_erro_msg);
            showNetworkErrorState();
        } else {
            showLoadingState();
            loadOrders();
        }
    }

    private void loadOrders() {
        HashMap params = new HashMap();
        OrderListRequest request = new OrderListRequest(this, 1,
                ApiUrls.pointShopOrderList, "data", params);
        request.execute();
    }

    @Override
    public void onConfirm() {
        CusWebViewActivity.launch(this, "https://points.example/web/shop/index", "积分商城");
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one right after onCreate, so the list
        // refreshes whenever the user returns.
        super.onResume();
        checkNetwork();
    }

    @Override
    public void onNetworkUnavailableClick() {
        checkNetwork();
    }
}
