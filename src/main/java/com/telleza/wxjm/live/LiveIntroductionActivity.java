/*
 * Shows a programme's introduction page in a WebView. The programme id comes from the launching
 * intent, and the page address is built from it plus the app version.
 */
package com.telleza.wxjm.live;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.util.Constant;
import com.umeng.analytics.MobclickAgent;

/**
 * @ClassName: LiveIntroductionActivity
 * @Description: 栏目简介
 *
 */

public class LiveIntroductionActivity extends BaseActivity {

    private WebView web;
    private String programId;
    private String programName;
    private final String URL = Constant.IP + "column/detail/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.live_introduction);
        findView();
        initView();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    private void findView() {
        web = (WebView) findViewById(R.id.live_introd_webview);
    }

    private void initView() {

        Intent it = getIntent();
        // getExtras() must be non-null, so the launching intent has to carry extras.
        programId = it.getExtras().getString("programId");
        programName = it.getExtras().getString("programName");

        // 设置栏目简介标题
        setTitleMiddleText("栏目介绍");

        // webView
        web.setVerticalScrollBarEnabled(false);
        // Example: programId 42 loads Constant.IP + "column/detail/42.html?appVersion=" followed
        // by Constant.appVersion.
        web.loadUrl(URL + programId + ".html" + "?appVersion="
                + Constant.appVersion);

    }

}
