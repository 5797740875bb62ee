/*
 * Lists the topics of one plate so the user can pick some and return them to the caller. The
 * intent must carry a plate id and a non-empty title, and may carry previously chosen positions.
 * When these are present, the list is set up and the first page is requested if the network is up.
 * The right title action turns the chosen positions into adapter items and hands both back as the
 * activity result.
 */
package com.telleza.wxjm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ListView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.log.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的工具
 */
public class UtilChooseActivity extends BaseActivity implements AbsListView.OnScrollListener {
    ListView listView;
    UtilChooseAdapter adapter;
    /**
     * Page number sent to the server, starting at the first page.
     */
    int page = 1;
    /**
     * Adapter positions of chosen topics, seeded from the caller's "list" extra.
     */
    ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
    private ArrayList<CityTopic> selectedTopics = new ArrayList<CityTopic>();
    private String topicTitle;
    private int plateId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_rockm);
        listView = (ListView) findViewById(R.id.listView);
        if (readExtras()) {
            setupViews();
            loadTopics();
        } else {
            finish();
        }
    }
    private boolean readExtras() {
        boolean ableInit = false;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // -1 marks a missing id; a missing id or an empty title makes onCreate finish.
            plateId = bundle.getInt("id", -1);
            if (plateId != -1) {
                topicTitle = bundle.getString("title");
                if (!TextUtils.isEmpty(topicTitle)) {
                    ableInit = true;
                    if(bundle.getIntegerArrayList("list") != null){
                        selectedPositions.addAll(bundle.getIntegerArrayList("list"));
                    }
                }
            }
        }
        return ableInit;
    }
    private void setupViews() {
        setTitleMiddleText("添加应用");
        setTitleLeftIcon(R.drawable.btn_back_black);
        setTitleDivider(R.color.border_grey_s);
        adapter = new UtilChooseAdapter(this, this);
        adapter.setError(false);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);
    }
    private void loadTopics() {
        // When offline, the page shows the network error state instead of sending a request.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.msg_please_make_sure_the_network_is_available);
            showNetworkErrorState();
        } else {
            showLoadingState();
            fetchTopics(true);
        }
    }
    private void fetchTopics(boolean fitForFirstPage) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("plate_id", "" + plateId);
        params.put("page", "" + page);
        // Requests 20 topics per page for the current plate and page.
        params.put("pcount", "20");
        new UtilChooseListRequest(this, 1, ApiUrls.circleRocmTopicList, "topic", params, fitForFirstPage).execute();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    /*
     * 点击
     */
    @Override
    public void onRightClick() {
        // Nothing happens while no position is chosen, so the page stays open. Each position must
        // be a valid adapter index, because getItem reads it directly.
        if (selectedPositions != null && !selectedPositions.isEmpty()) {
            for (Integer position : selectedPositions) {
                selectedTopics.add(adapter.getItem(position));
            }

            Intent data = new Intent();
            data.putIntegerArrayListExtra("positions", selectedPositions);
            // Positions and their matching topics are returned in the same order.
            data.putParcelableArrayListExtra("topics", selectedTopics);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
