/*
 * Shows an article page in a WebView with a native header, reward strip and bottom bar, which are
 * filled from a separately requested detail record. The launch methods pack the id, URL, title,
 * comment type and two flags into extras. onCreate reads them, adds a font-size parameter to the
 * URL, sets up the header, WebView and listeners, and queues the page load. Unless the page comes
 * from a store, it also requests the detail. The helper classes call back into the package-private
 * methods, which share newsDetail and the isDataReady/isLoading pair that controls the loading
 * view. Bus registration carries the font, comment and reward events.
 */
package com.telleza.wxjm.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.data.model.detail.NewsDetail;
import com.telleza.wxjm.event.AwardEvent;
import com.telleza.wxjm.event.PageSettingEvent;
import com.telleza.wxjm.event.SendCommentEvent;
import com.telleza.wxjm.log.DateFormatter;
import com.telleza.wxjm.log.DisplayUtils;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.log.StorageUtil;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.ContentRequestManager;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.manager.ShareHelper;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.view.AwardDialog;
import com.telleza.wxjm.ui.view.GetSuccessDialog;
import com.telleza.wxjm.ui.view.ObservableWebView;
import com.telleza.wxjm.ui.view.PageBottomBar;

import java.util.HashMap;
import java.util.Map;

public final class StrategyPageActivity extends BaseActivity {

    RelativeLayout webContainer;
    ObservableWebView webView;
    ImageView backButton;
    TextView titleText;
    View loadingView4, headerView, dividerView, statusBar;
    PageBottomBar bottomBar;
    RelativeLayout topBar, rewardLayout;
    LinearLayout footerLayout;
    private LinearLayout titleBar2;
    ImageView avatarImage;
    TextView nicknameText;

    /**
     * Sent as the "cid" parameter of the detail request.
     */
    long newsCid;
    private String newsUrl;
    private String newsTitle;//标题
    HashMap<String, String> params = new HashMap<>();
    /**
     * Passed on to the bottom bar each time the detail is bound.
     */
    private int commentType = 0;
    private boolean showTitle = true;

    private ShareHelper awardManager;

    GetSuccessDialog getSuccessDialog;
    AwardDialog awardDialog;
    boolean isDataReady;
    NewsDetail newsDetail;

    boolean isLoading;
    private ContentRequestManager scoreManager;
    boolean isFromStore;
    LoginManager webManager;

    /**
     * 打开详情页
     *
     * @param context 上下文
     * @param newsCid 资讯ID
     * @param url     地址
     * @param title   标题
     */
    public static void launch(Context context, long newsCid, String url, String title) {
        // Uses comment type 0 and otherwise the same defaults as launchWithCommentType.
        launchWithCommentType(context, newsCid, url, title, 0);
    }

    /**
     * 打开详情页
     *
     * @param context     上下文
     * @param newsCid     资讯ID
     * @param url         路径
     * @param title       标题
     * @param commentType 评论类型
     */
    public static void launchWithCommentType(Context context, long newsCid, String url, String title, int commentType) {
        // Shows the title bar and marks the page as not from a store, which means the detail is
        // fetched.
        launchWithOptions(context, newsCid, url, title, commentType, true, false);
    }


    /**
     * 打开详情页
     *
     * @param context     上下文
     * @param newsCid     资讯ID
     * @param url         路径
     * @param title       详情标题
     * @param commentType 评论类型
     * @param showTitle   是否显示标题栏
     * @param isFromStore 是否来自于店铺
     */
    public static void launchWithOptions(Context context, long newsCid, String url,
                                         String title, int commentType, boolean showTitle, boolean isFromStore) {
        Bundle args = new Bundle();
        args.putLong("key_news_cid", newsCid);
        args.putString("key_news_url", url);
        args.putString("key_news_title", title);
        args.putInt("key_comment_type", commentType);
        args.putBoolean("key_is_show_title", showTitle);
        args.putBoolean("key_is_from_store", isFromStore);
        Intent intent = new Intent(context, StrategyPageActivity.class);
        // NEW_TASK lets callers start this page from a non-activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;//隐藏统一标题
    }

    @Override
    protected boolean hasLoadingView() {
        return false;//隐藏统一加载
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent status bar on API 19+ lets content draw under it; setupHeader sizes
        // headerView to the status bar height to fill that area.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23+ the layout extends under the status bar and the bar uses dark icons on a
            // light background.
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//浅色状态栏
        }
        setContentView(R.layout.activity_strategy_page);

        //绑定控件
        webContainer = (RelativeLayout) findViewById(R.id.web_container);
        webView = (ObservableWebView) findViewById(R.id.web_view);//加载
        backButton = (ImageView) findViewById(R.id.back_button);//返回
        titleText = (TextView) findViewById(R.id.title_text);//标题
        loadingView4 = findViewById(R.id.loading_view_4);//正在加载
        bottomBar = (PageBottomBar) findViewById(R.id.bottom_bar);
        footerLayout = (LinearLayout) findViewById(R.id.footer_layout);
        avatarImage = (ImageView) findViewById(R.id.icon_image);
        nicknameText = (TextView) findViewById(R.id.nickname_text);
        rewardLayout = (RelativeLayout) findViewById(R.id.reward_layout);
        headerView = findViewById(R.id.header_view);
        dividerView = findViewById(R.id.ui_divider);

        //初始化参数是否可以继续执行。不可以就返回
        if (readExtras()) {
            webManager = LoginManager.getInstance(this);
            //设置头
            setupHeader();
            //加载网页
            loadPage();
            // Store pages skip the detail request, use a fixed title, show the passed title in the
            // nickname slot and hide the avatar.
            if (!isFromStore) {
                //加载详情数据
                loadComments();
            } else {
                titleText.setText("店铺详情");
                nicknameText.setText(newsTitle);
                avatarImage.setVisibility(View.GONE);
            }
            BusHelper.register(this);
        } else {
            finish();
        }
    }

    private boolean readExtras() {
        boolean continueFlag = true;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle args = intent.getExtras();
            if (args != null) {
                newsCid = args.getLong("key_news_cid");
                newsUrl = args.getString("key_news_url");
                commentType = args.getInt("key_comment_type");
                showTitle = args.getBoolean("key_is_show_title");
                isFromStore = args.getBoolean("key_is_from_store");
                // A missing title becomes an empty string, so store mode never sets null text.
                newsTitle = args.getString("key_news_title", "");
            }
        }
        if (!TextUtils.isEmpty(newsUrl)) {
            // The stored font index defaults to 1 and is sent plus one, so a stored 1 becomes
            // fontsize=2. onEvent(PageSettingEvent) uses the same offset.
            int font = SettingsStore.getInstance().getInt("page_setting_font", 1) + 1;//字体
            newsUrl = DateFormatter.appendParam(newsUrl, "fontsize", font + "");//在url后追加字体参数
            Logger.logError("url:" + newsUrl);
        } else {
            continueFlag = false;
            showToast(R.string.invalid_url);
        }
        return continueFlag;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupHeader() {//设置头部
        titleBar2 = (LinearLayout) findViewById(R.id.title_bar_layout);
        topBar = (RelativeLayout) findViewById(R.id.header_bar);
        statusBar = findViewById(R.id.status_bar);

        if (showTitle) {//显示标题栏
            titleBar2.setVisibility(View.VISIBLE);
        } else {
            titleBar2.setVisibility(View.GONE);
        }

        // -1 is MATCH_PARENT. The height equals the status bar height, so this view covers the
        // translucent status area.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-1, DisplayUtils.getStatusBarHeight(this));
        headerView.setLayoutParams(layoutParams1);
        // The header and the top bar both start fully transparent.
        headerView.getBackground().setAlpha(0);//设置头部透明

        topBar.getBackground().setAlpha(0);

        setupWebView();//设置WebView

        setupListeners();//设置监听
    }

    private void setupWebView() {
        // Runs before any load is queued, so the cookie is synced for newsUrl before the first
        // request.
        LoginManager.getInstance(this).syncSessionCookie(newsUrl);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // API 21+ allows mixed HTTP/HTTPS content in compatibility mode.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Each client receives this activity so it can call back into the package-private hooks.
        webView.setWebViewClient(new StrategyWebViewClient(this));
        webView.setWebChromeClient(new StrategyChromeClient(this));
        webView.setDownloadListener(new StrategyDownloadListener(this));

        //开启DOM存储及缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(StorageUtil.getDirPath(32));
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
    }

    private void setupListeners() {//设置监听
        backButton.setOnClickListener(new StrategyPageBackListener(this));
        rewardLayout.setOnClickListener(new StrategyPageLoginListener(this));
        webView.setOnScrollChangedCallback(new StrategyPageScrollListener(this));
    }

    /**
     * Returns true once an ACTION_VIEW activity starts. Any exception, such as no app handling the
     * URI, shows a toast and returns false.
     */
    final boolean openExternalUrl(String url) {
        boolean externalFlag = true;
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            externalFlag = true;
        } catch (Exception e) {
            externalFlag = false;
            showToast(R.string.jump_fail);
        }
        return externalFlag;
    }

    final void onPageStarted() {
    }

    final void onPageFinished() {
    }

    final void loadPage() {
        requestPage(newsUrl);
    }

    /**
     * Each call posts a new task on a new DelayedTaskQueue. The actual load happens in
     * StrategyPageLoadTask, not here.
     */
    final void requestPage(String url) {
        new DelayedTaskQueue().post(new StrategyPageLoadTask(this, url));
    }

    final void bindNewsDetail() {//绑定文章详情
        // The reward strip is visible only when a score is present and its status is 2. Otherwise
        // it is hidden, including when the score is null.
        if (newsDetail.score != null && newsDetail.score.status == 2) {
            rewardLayout.setVisibility(View.VISIBLE);
        } else {
            rewardLayout.setVisibility(View.GONE);
        }
        bottomBar.setDetail(newsDetail);
        bottomBar.setCommentType(commentType);
    }

    /**
     * Requires newsDetail and its user to be non-null, because neither is checked here.
     */
    final void bindUserInfo() {
        //个人信息
        nicknameText.setText(newsDetail.user.nickname);
        //图片
        ImageLoader.loadAvatar(this, newsDetail.user.image, avatarImage);
    }

    private void loadComments() {//加载详情数据
        if (!NetworkUtils.isConnected(this)) {
            showToast(R.string.network_error);
        } else {
            loadingView4.setVisibility(View.VISIBLE);
            // Clears isLoading so the loading view stays visible until both flags are set true
            // again.
            isLoading = false;
            Map<String, String> params = new HashMap<>();
            params.put("cid", newsCid + "");
            // Result key "data" and the cid parameter go to the detail endpoint; the response is
            // handled by StrategyDetailRequest.
            new StrategyDetailRequest(this, 1, ApiUrls.NEWS_DETAIL, "data", params).execute();
        }
    }

    /**
     * Hides the loading view only when both flags are true; either one alone leaves it shown.
     */
    final void hideLoadingIfDone() {
        if (isDataReady && isLoading) {
            loadingView4.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until newsDetail exists, which never happens for store pages. The ShareHelper
     * and its content provider are created once and then reused.
     */
    private void rewardAuthor(SharePlatform sharePlatform) {
        if (newsDetail != null) {
            if (awardManager == null) {
                awardManager = new ShareHelper(this);
                awardManager.setShareContentProvider(new StrategyShareProvider(this));
            }
            awardManager.shareTo(sharePlatform);
        }
    }

    /**
     * Static entry so helper classes can reach the private rewardAuthor.
     */
    static void share(StrategyPageActivity activity, SharePlatform sharePlatform) {//网页内分享按钮
        activity.rewardAuthor(sharePlatform);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//跳转前一个网页
        // Back first walks the WebView history and finishes only at its start. Returning true
        // consumes the key, so onBackPressed is not reached from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WebView.pauseTimers and resumeTimers act on every WebView in the process, so they are
        // paired in onPause and onResume.
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy, as destroy expects.
        webContainer.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
        BusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {//跳转前一个网页
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Stores the raw index but sends index plus one to the page's fontSize function, matching the
     * offset used in readExtras. For example, event.font 2 stores 2 and calls fontSize('3').
     */
    public void onEvent(PageSettingEvent event) {
        int font = event.font + 1;
        SettingsStore.getInstance().putInt("page_setting_font", event.font);
        webView.loadUrl("javascript:fontSize('" + font + "')");
    }

    /**
     * 评论发送成功后刷新
     *
     * @param event 评论事件
     */
    public void onEvent(SendCommentEvent event) {
        // Only a transport code of 0 together with a SUCCESS result refreshes the detail and
        // reloads the page.
        if (event.code == 0 && ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
            loadComments();
            webView.reload();
        }
    }

    /**
     * 打赏事件
     *
     * @param event 打赏
     */
    public void onEvent(AwardEvent event) {
        if (event.code == 0 && ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
            webView.reload();
            if (newsDetail != null) {
                // Marks the reward locally without requesting the detail again.
                newsDetail.is_reward = 1;
            }
        }
    }

    final void submitScore() {
        if (scoreManager == null) {
            scoreManager = ContentRequestManager.getInstance();
        }
        // Requires newsDetail and its score to be non-null. The ContentRequestManager instance is
        // fetched lazily and kept.
        scoreManager.requestContent(newsDetail.id, newsDetail.score.id, new StrategyCallbackImpl(this));
    }

}
