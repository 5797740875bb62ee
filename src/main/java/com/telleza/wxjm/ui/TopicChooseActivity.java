/*
 * Lets the user pick topics from a plate and returns the choice to the caller. The extras must
 * carry an id other than -1 and a non-empty title, and may carry a list of preselected positions.
 * Otherwise the screen finishes. The first load requests page 1 with 20 items. The Done button
 * returns the selected positions and the adapter items at those positions.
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
 * 选择话题
 */
public class TopicChooseActivity extends BaseActivity implements AbsListView.OnScrollListener {

    /**
     * Sent as the page parameter of the topic request.
     */
    int page = 1;
    private int plateId;
    private String plateTitle;

    CityTopicAdapter adapter;
    /**
     * Starts with the positions passed in the "list" extra and is returned as the "positions"
     * result.
     */
    ArrayList<Integer> selectedPositions = new ArrayList<>();
    private ArrayList<CityTopic> selectedTopics = new ArrayList<>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_choose);
        listView = (ListView) findViewById(R.id.city_list_view);
        if (readExtras()) {
            setupViews();
            loadData();
        } else {
            finish();
        }
    }

    private boolean readExtras() {
        // The result stays false unless both the id and the title pass their checks.
        boolean continueFlag = false;
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // -1 marks a missing id.
            plateId = args.getInt("id", -1);
            if (plateId != -1) {
                plateTitle = args.getString("title");
                if (!TextUtils.isEmpty(plateTitle)) {
                    if (args.getIntegerArrayList("list") != null) {
                        selectedPositions.addAll(args.getIntegerArrayList("list"));
                    }
                    continueFlag = true;
                }
            }
        }
        return continueFlag;
    }

    private void setupViews() {
        setTitleMiddleText(plateTitle + "话题");
        setTitleLeftIcon(R.drawable.ic_titlebar_back);
        setTitleRightText("完成");
        setTitleDivider(R.color.theme_divider_medium_high);
        adapter = new CityTopicAdapter(this, this);
        // The adapter is told there are no more pages to load.
        adapter.setHasMore(false);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);
    }

    private void loadData() {
        if (!NetworkUtils.isConnected(this)) {
            showToast(R.string.network_error);
            showNetworkErrorState();
        } else {
            showLoadingState();
            requestTopics(true);
        }
    }

    private void requestTopics(boolean hasCache) {
        Map<String, String> params = new HashMap<>();
        params.put("plate_id", "" + plateId);
        params.put("page", page + "");
        params.put("pcount", "20");
        // The first load passes hasCache true to the request.
        TopicChooseListRequest request = new TopicChooseListRequest(this, 1, ApiUrls.PLATE_TOPICS, "topic", params, hasCache);
        request.execute();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override//返回选中的话题
    public void onRightClick() {
        // With nothing selected, Done does nothing; the activity stays open and no result is set.
        if (selectedPositions == null || selectedPositions.isEmpty()) {
            return;
        }
        for (Integer position : selectedPositions) {
            // Each position must index an item the adapter already holds. Topics are added in the
            // same order as the positions list.
            selectedTopics.add(adapter.getItem(position.intValue()));
        }
        Intent data = new Intent();
        data.putIntegerArrayListExtra("positions", selectedPositions);
        data.putParcelableArrayListExtra("topics", selectedTopics);
        // Both lists share one order, so positions.get(i) matches topics.get(i).
        setResult(RESULT_OK, data);
        finish();
    }
}
