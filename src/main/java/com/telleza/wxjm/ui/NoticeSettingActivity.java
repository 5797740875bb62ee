/*
 * Shows the user's notification receiving settings in two grids, one filled from the start list
 * and one from the end list of a MsgSet. loadSettings sends a request whose result reaches
 * showMsgSet, which fills each adapter or shows that grid's empty text instead. The same reload
 * runs from onResume and from the base activity's retry callbacks, so returning to this screen
 * refreshes both grids.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.message.MsgSet;
import com.telleza.wxjm.ui.widget.NoScrollGridView;

import java.util.HashMap;

/**
 * 接收设置
 */
public class NoticeSettingActivity extends BaseActivity {

    NoScrollGridView startGrid;
    NoScrollGridView endGrid;
    TextView startEmptyView;
    TextView endEmptyView;

    NoticeSettingAdapter startAdapter;
    NoticeSettingAdapter endAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting);
        startEmptyView = (TextView) findViewById(R.id.ll_gv_new_empty);
        endEmptyView = (TextView) findViewById(R.id.ll_gv_old_empty);
        startGrid = (NoScrollGridView) findViewById(R.id.ll_gv_new);
        endGrid = (NoScrollGridView) findViewById(R.id.ll_gv_old);

        setupViews();
        loadSettings();
    }

    private void setupViews() {
        setTitleMiddleText("消息设置");
        setTitleLeftIcon(R.drawable.ic_back);
        setTitleDivider(R.color.skin_red);

        startAdapter = new NoticeSettingAdapter(this, this);
        endAdapter = new NoticeSettingAdapter(this, this);

        startGrid.setAdapter(startAdapter);
        endGrid.setAdapter(endAdapter);

        // Each grid gets its own click listener class, so taps in the start grid and the end grid
        // are handled separately.
        startGrid.setOnItemClickListener(new NoticeSettingGroupClickListener(this));
        endGrid.setOnItemClickListener(new NoticeSettingListClickListener(this));
    }

    private void loadSettings() {
        HashMap<String, String> params = new HashMap<>();
        // The settings request carries no parameters.
        new NoticeSettingLoadRequest(this, 1, ApiUrls.noticeSet,
                "data", params).execute();
    }

    void showMsgSet(MsgSet set) {
        // A null or empty list hides its grid and shows the matching empty text; each of the two
        // lists is handled on its own.
        if (set.start != null && set.start.size() > 0) {
            startGrid.setVisibility(View.VISIBLE);
            startEmptyView.setVisibility(View.GONE);
            // 不显示 id 为 7 的设置项
            for (int i = 0; i < set.start.size(); i++) {
                // Entries are removed from set.start in place, so the list handed to the adapter
                // is the same, already filtered object.
                if (set.start.get(i).id == 7) {
                    set.start.remove(i);
                }
            }
            startAdapter.setItems(set.start);
        } else {
            startGrid.setVisibility(View.GONE);
            startEmptyView.setVisibility(View.VISIBLE);
        }
        if (set.end != null && set.end.size() > 0) {
            endGrid.setVisibility(View.VISIBLE);
            endEmptyView.setVisibility(View.GONE);
            endAdapter.setItems(set.end);
        } else {
            endGrid.setVisibility(View.GONE);
            endEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the settings are requested each time the
        // screen comes to the foreground, including on first launch.
        loadSettings();
        super.onResume();
    }

    @Override
    public void onConfirm() {
        loadSettings();
    }

    @Override
    public void onNetworkUnavailableClick() {
        loadSettings();
    }
}
