/*
 * Lists the topics the user follows in a swipeable ListView. Each time the activity starts, it
 * checks connectivity and then either shows the network-error state or shows loading and fires an
 * AttentionTopicRequest. Item clicks and touches go to dedicated listener classes, and onConfirm
 * opens ChooseActivity to pick topics of interest.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.common.util.handler.DelayedTaskQueue;
import com.daimajia.swipe.util.Attributes;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.ui.adapter.TopicAdapter;

import java.util.HashMap;

public class MyAttentionActivity extends BaseActivity {

    ListView listView;

    TopicAdapter adapter;

    private DelayedTaskQueue httpClient = new DelayedTaskQueue();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);

        listView = (ListView) this.findViewById(R.id.attention_list);

        initViews();
    }

    @Override
    protected void onStart() {
        // Runs on every start, not just on creation, so returning to the screen reloads the topic
        // list.
        checkNetwork();
        super.onStart();
    }

    private void initViews() {
        setTitleLeftIcon(R.drawable.ic_back);
        setTitleMiddleText("关注话题");
        setTitleDivider(R.color.tab_selected_color);

        adapter = new TopicAdapter(this);
        listView.setAdapter(adapter);
        // Single mode in the swipe library lets only one list item stay swiped open at a time.
        adapter.setMode(Attributes.Mode.Single);
        listView.setOnItemClickListener(new AttentionItemClickListener(this));
        listView.setOnTouchListener(new AttentionTouchListener(this));
    }

    private void checkNetwork() {
        // When offline, a toast and the error state are shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_erro_msg);
            showNetworkErrorState();
        } else {
            showLoadingState();
            loadTopics();
        }
    }

    private void loadTopics() {
        HashMap params = new HashMap();
        // Posts empty parameters to ApiUrls.circleTopicsFocus and reads the response under the
        // "topicfollow" key.
        AttentionTopicRequest request = new AttentionTopicRequest(this, 1,
                ApiUrls.circleTopicsFocus, "topicfollow", params);
        request.execute();
    }

    @Override
    public void onConfirm() {
        ChooseActivity.start(this, "选择感兴趣的话题");
    }
}
