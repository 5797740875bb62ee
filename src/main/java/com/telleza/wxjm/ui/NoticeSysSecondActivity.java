/*
 * Opens one system notice by id and requests its detail from the notice list endpoint, marking it
 * read in the same request. The id comes from the Intent that start builds, and the loading state
 * is shown before the request is sent.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统通知
 */
public class NoticeSysSecondActivity extends BaseActivity {

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, NoticeSysSecondActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private int msgId;

    TextView titleView;
    TextView contentView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_sys_second);

        // Without an "id" extra, msgId keeps its field default of 0 and that value is requested.
        msgId = getIntent().getIntExtra("id", msgId);
        contentView2 = (TextView) findViewById(R.id.tv_content2);
        titleView = (TextView) findViewById(R.id.tv_sys_title);

        setTitleMiddleText("通知详情");
        setTitleLeftIcon(-1);
        showLoadingState();
        loadDetail();
    }

    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", msgId + "");
        // Sending is_read "1" with the id asks the server to mark this notice read as part of
        // fetching it.
        params.put("is_read", "1");
        new NoticeSysDetailRequest(this, 1, ApiUrls.noticeList,
                "data", params).execute();
    }
}
