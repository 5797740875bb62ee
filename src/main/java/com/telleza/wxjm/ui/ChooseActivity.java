/*
 * Two-pane picker: the left list shows plates and the right list shows topics. The start intent
 * must carry a non-empty title, which becomes the screen title, or the screen finishes. loadData
 * shows the network-error or loading state and requests plates, and the retry and confirm hooks
 * run it again. The right title button opens MyAttentionActivity for result, and an OK result
 * requests the topics of the selected plate again. With the title "我的话题", an AttentionEvent is
 * posted on every pause.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.group.Plate;
import com.telleza.wxjm.event.AttentionEvent;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.BusHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 题话选择画面
 */
public class ChooseActivity extends BaseActivity {
    ListView leftList;
    ListView rightList;
    PlateMenuAdapter plateAdapter;
    TopicChooseAdapter menuAdapter;
    private String title;
    AttentionEvent attentionEvent;
    /**
     * Copied into attentionEvent.count in onCreate.
     */
    int attentionCount;


    public static void start(Context context, String title) {
        Bundle b = new Bundle();
        b.putString("title", title);
        Intent i = new Intent(context, ChooseActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtras(b);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_plate);
        leftList = (ListView) findViewById(R.id.lv_menu_list);
        rightList = (ListView) findViewById(R.id.lv_topic_list);

        attentionEvent = new AttentionEvent();
        attentionEvent.count = attentionCount;

        if (readIntentExtras()) {
            setupViews();
            loadData();
        } else {
            finish();
        }
    }

    private boolean readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // An absent or empty title makes onCreate finish the screen.
            title = extras.getString("title", "");
            if (TextUtils.isEmpty(title)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public String getChooseTitle() {
        return title;
    }

    private void setupViews() {
        setTitleLeftIcon(R.drawable.ic_back_arrow);
        setTitleMiddleText(title);
        setTitleRightText("我的");
        setTitleDivider(R.color.White);
        plateAdapter = new PlateMenuAdapter(this, this);//板块
        menuAdapter = new TopicChooseAdapter(this, this);//话题
        leftList.setAdapter(plateAdapter);
        rightList.setAdapter(menuAdapter);
        // Only the left plate list gets an item-click listener here.
        leftList.setOnItemClickListener(new ChooseItemClickListener(this));//条目点击事件
    }

    private void loadData() {
        // Offline shows a toast and the error state; onNetworkUnavailableClick and onConfirm both
        // call loadData again.
        if (!NetworkUtils.isConnected(this)) {
            showToast(R.string.no_network);
            showNetworkErrorState();
        } else {
            showLoadingState();
            loadPlates();
        }
    }

    /**
     * The plate id is sent as text under the key plate_id.
     */
    final void loadTopics(int plateId) {
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("plate_id", "" + plateId);
        (new ChooseTopicsRequest(this, 1, ApiUrls.circleInterested, "topic", requestParams)).execute();
    }

    /**
     * Plates need no parameters, so the map is sent empty.
     */
    private void loadPlates() {
        Map<String, String> requestParams = new HashMap<String, String>();
        (new ChoosePlatesRequest(this, 1, ApiUrls.circlePlateTopicList, "plate", requestParams)).execute();
    }

    @Override
    public void onConfirm() {
        loadData();

    }

    @Override
    public void onNetworkUnavailableClick() {
        loadData();
    }

    @Override
    protected void onPause() {
        // Only the "我的话题" variant posts the event, and it does so on every pause, not only when
        // leaving.
        if ("我的话题".equals(title)) {
            BusHelper.postEvent(attentionEvent);
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // BaseActivity finishes the screen; ChooseEmptyTask is then posted on the right list to
        // run 50 ms later.
        super.onBackPressed();
        rightList.postDelayed(new ChooseEmptyTask(this), 50L);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Request code 10086 is matched in onActivityResult below.
        startActivityForResult(new Intent(this, MyAttentionActivity.class), 10086);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10086) {
            if (plateAdapter != null) {
                // selectedPosition must be a valid index into the adapter's items, or list.get
                // throws.
                int position = plateAdapter.selectedPosition;
                List<Plate> list = plateAdapter.getItems();
                Plate plate = list.get(position);
                loadTopics(plate.getId());
            }
        }
    }
}
