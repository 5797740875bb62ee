/*
 * Shows two lists, backed by UtilCategoryAdapter and UtilAdapter, and loads categories from
 * ApiUrls.serviceList. onCreate binds both lists, initViews sets the title and attaches the
 * adapters, and loadData either shows the network error state or shows the loading state and sends
 * a UtilListRequest. The retry callbacks onConfirm and onNetworkUnavailableClick both call
 * loadData, so every load passes the same network check first.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.NetworkUtils;

import java.util.HashMap;

public class CollectUtilActivity extends BaseActivity {

    UtilCategoryAdapter adapterOne;
    UtilAdapter adapterTwo;

    ListView listViewOne;
    ListView listViewTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_collect_util);
        listViewOne = (ListView) findViewById(R.id.list_one);
        listViewTwo = (ListView) findViewById(R.id.list_two);

        initViews();
        loadData();
    }

    @Override
    public void onConfirm() {
        loadData();
    }

    @Override
    public void onNetworkUnavailableClick() {
        loadData();
    }

    private void initViews() {
        setTitleLeftIcon(R.drawable.common_title_back_selector);
        setTitleMiddleText("添加应用");
        setTitleDivider(R.color.title_divider_color);


        adapterOne = new UtilCategoryAdapter(this, this);
        adapterTwo = new UtilAdapter(this, this);

        listViewOne.setAdapter(adapterOne);
        listViewTwo.setAdapter(adapterTwo);

        // Only the first list gets an item click listener here; the second list has none on this
        // screen.
        listViewOne.setOnItemClickListener(new UtilItemClickListener(this));
    }

    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.err_network);
            showNetworkErrorState();
        } else {
            showLoadingState();
            requestCategories();
        }
    }

    private void requestCategories() {
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map together with the "cate" argument; this category request is
        // the only request this screen issues.
        new UtilListRequest(
                this,
                1,
                ApiUrls.serviceList,
                "cate",
                params).execute();

    }
}
