/*
 * Shows a grid of plates to pick from, fetched once on creation through PlateListRequest. The
 * screen is opened for a result by the post editor. start uses request code 1004 and needs the
 * caller to be a SendPosterActivity.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class PlateChooseActivity extends BaseActivity {

    /**
     * The context is cast to SendPosterActivity, so any other context throws ClassCastException;
     * the result returns to that activity under request code 1004.
     */
    public static void start(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, PlateChooseActivity.class);
        intent.putExtras(bundle);
        ((SendPosterActivity) context).startActivityForResult(intent, 1004);
    }

    GridView gridView;

    PlateChooseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_choose);
        gridView = (GridView) findViewById(R.id.grid_plate);
        setUpGrid();
        // The grid is configured before the network check, so it exists even when only the error
        // state is shown.
        checkNetworkAndLoad();
    }

    private void setUpGrid() {
        setTitleLeftIcon(R.mipmap.top_back);
        setTitleMiddleText("选择板块");
        setTitleDivider(R.color.grey_line);
        adapter = new PlateChooseAdapter(this, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PlateChooseItemClickListener(this));
    }

    private void checkNetworkAndLoad() {
        // With no connection only the network error state is shown and no request is sent.
        if (!NetworkUtils.isConnected(this)) {
            showToast(R.string.fail_connect_to_network);
            showNetworkErrorState();
        } else {
            showLoadingState();
            loadPlates();
        }
    }

    private void loadPlates() {
        Map<String, String> params = new HashMap<>();
        // The request carries an empty parameter map; the string "plate" and the literal 1 go to
        // PlateListRequest unchanged.
        new PlateListRequest(this, 1, ApiUrls.circlePlateTopicList, "plate", params).execute();
    }

}
