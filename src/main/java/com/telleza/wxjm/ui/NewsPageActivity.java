/*
 * Shows one news page in a WebView, with the author's avatar and nickname, a favorite control and
 * a bottom bar filled from a separately requested detail record. start packs the news cid, url,
 * title, comment type and title-bar flag into extras. onCreate reads them and finishes at once if
 * the url is empty. Otherwise it appends the stored font size to the url, configures the WebView
 * and the click and scroll listeners, starts both the page load and the detail request, and
 * registers on the event bus. Bus events then change the page font through a script call, or
 * reload the page after a successful reward or comment.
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
import com.telleza.wxjm.ui.view.NewPageSettingDialog;
import com.telleza.wxjm.ui.view.ObservableWebView;
import com.telleza.wxjm.ui.view.PageBottomBar;

import java.util.HashMap;
import java.util.Map;

public final class NewsPageActivity extends BaseActivity {
    /**
     * Page address from the extras, with the font query parameter appended by readArguments; when
     * it is null or empty, the activity finishes without loading anything.
     */
    private String newsUrl;

    /**
     * News cid from the extras; loadDetail sends it as the "cid" request parameter.
     */
    long newsId;

    ObservableWebView webView;

    LinearLayout container;
    ImageView avatar;
    TextView nicknameView;
    RelativeLayout favoriteLayout;

    PageBottomBar bottomBar;
    GetSuccessDialog successDialog;

    /**
     * Null until renderDetail runs. share checks for null, but updateAuthor, updateBottomBar,
     * requestReward and onEvent(AwardEvent) dereference it directly, so they must only run after a
     * detail has been rendered.
     */
    NewsDetail detail;
    // the helpers name the loaded detail newsDetail and news: renderDetail keeps all three the same
    NewsDetail newsDetail, news;
    HashMap<String, String> extraParams = new HashMap<String, String>();
    /**
     * Defaults to 0 when start is called without a comment type; updateBottomBar hands it to the
     * bottom bar.
     */
    private int commentType = 0;

    private ShareHelper shareHelper;
    private NewPageSettingDialog settingDialog;
    RelativeLayout rootLayout;
    RelativeLayout titleBar;
    ImageView closeButton;
    TextView titleView;
    ImageView refreshButton;
    View loadingView;
    LoginManager loginManager;
    AwardDialog awardDialog;
    private ContentRequestManager requestManager;
    /**
     * readArguments overwrites this from the extras, where Bundle.getBoolean yields false for an
     * absent key; every start overload goes through the six-argument one, which always sets the
     * key.
     */
    private boolean showTitle = true;

    /**
     * The shorter overloads fill in defaults: commentType 0 and showTitle true.
     */
    public static void start(Context context, long newsCid, String url, String title) {
        start(context, newsCid, url, title, 0);
    }

    public static void start(Context context, long newsCid, String url, String title, int commentType) {
        start(context, newsCid, url, title, commentType, true);
    }

    public static void start(Context context, long newsCid, String url, String title, boolean showTitle) {
        start(context, newsCid, url, title, 0, showTitle);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context such as the application
     * context.
     */
    public static void start(Context context, long newsCid, String url, String title, int commentType, boolean showTitle) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_news_cid", newsCid);
        bundle.putString("key_news_url", url);
        bundle.putString("key_news_title", title);
        bundle.putInt("key_comment_type", commentType);
        bundle.putBoolean("key_is_show_title", showTitle);

        Intent it = new Intent(context, NewsPageActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtras(bundle);

        context.startActivity(it);
    }

    /**
     * This override and hasLoadingView both return false; the layout carries its own title_bar and
     * loading_layout views, which setupViews and loadDetail toggle.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean hasLoadingView() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_news_page);

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        webView = (ObservableWebView) findViewById(R.id.web_view);
        closeButton = (ImageView) findViewById(R.id.title_close_button);
        titleView = (TextView) findViewById(R.id.title_text);
        refreshButton = (ImageView) findViewById(R.id.title_refresh_button);
        loadingView = findViewById(R.id.loading_layout);
        bottomBar = (PageBottomBar) findViewById(R.id.page_bottom_bar);
        container = (LinearLayout) findViewById(R.id.news_page_container);
        avatar = (ImageView) findViewById(R.id.news_page_avatar);
        nicknameView = (TextView) findViewById(R.id.news_page_nickname);
        favoriteLayout = (RelativeLayout) findViewById(R.id.news_page_favorite);

        // readArguments must come first, because setupViews reads showTitle and setupWebView syncs
        // the session cookie for newsUrl. The bus is registered only on this branch, after the
        // views and requests exist.
        if (readArguments()) {
            loginManager = LoginManager.getInstance(this);

            setupViews();

            loadNews();
            loadDetail();

            BusHelper.register(this);
        } else {
            finish();
        }
    }

    /**
     * Returns false only when newsUrl ends up null or empty; a missing intent or bundle leaves it
     * null, so such a launch also fails.
     */
    private boolean readArguments() {
        boolean verified = true;
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                newsId = bundle.getLong("key_news_cid");
                newsUrl = bundle.getString("key_news_url");
                commentType = bundle.getInt("key_comment_type");
                showTitle = bundle.getBoolean("key_is_show_title");
            }
        }

        if (!TextUtils.isEmpty(newsUrl)) {
            SettingsStore settingsStore = SettingsStore.getInstance();
            // The setting is stored zero-based, and the page gets it plus one: the default stored
            // 1 becomes font=2, and a stored 0 becomes font=1. onEvent(PageSettingEvent) follows
            // the same offset.
            int font = settingsStore.getInt("page_setting_font", 1) + 1;
            newsUrl = DateFormatter.addQueryParam(newsUrl, "font", "" + font);
            Logger.logError("url:" + newsUrl);
        } else {
            showToast(R.string.url_invalid);
            verified = false;
        }

        return verified;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupViews() {
        // title
        titleBar = (RelativeLayout)findViewById(R.id.title_bar);
        if(showTitle) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        setupWebView();
        setupListeners();
    }

    private void setupWebView() {
        //login manager
        LoginManager loginManager = LoginManager.getInstance(this);
        // Runs before loadNews in onCreate, so the cookie sync precedes the first page request.
        loginManager.syncSessionCookie(newsUrl);

        WebSettings settings = webView.getSettings();
        // setMixedContentMode exists only from API 21 (LOLLIPOP), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new NewsPageWebViewClient(this));
        webView.setWebChromeClient(new NewsChromeClient(this));
        webView.setDownloadListener(new NewsDownloadListener(this));
        settings.setDomStorageEnabled(true);

        // enable cache
        settings.setAppCachePath(StorageUtil.getCachePath(32));
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
    }

    private void setupListeners() {
        refreshButton.setOnClickListener(new NewsRefreshClickListener(this));
        closeButton.setOnClickListener(new NewsCloseClickListener(this));
        favoriteLayout.setOnClickListener(new NewsFavoriteClickListener(this));
        webView.setOnScrollChangedCallback(new NewsScrollListener(this));
    }

    /**
     * Returns true once an activity accepted the VIEW intent. Any exception, such as no app
     * handling the uri, shows a toast and returns false.
     */
    final boolean openExternal(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            showToast(R.string.no_proper_browser);
        }

        return false;
    }

    final void loadNews() {
        startLoadUrl(newsUrl);
    }

    /**
     * The load is not made directly; a NewsLoadUrlTask wrapping the url is handed to a new
     * DelayedTaskQueue.
     */
    final void startLoadUrl(String url) {
        new DelayedTaskQueue().a(new NewsLoadUrlTask(this, url));
    }

    final void onPageStarted() {
    }

    final void onPageFinished() {
    }

    /**
     * The favorite control is shown only when a score exists with status 2 and is_score is not 1.
     * For example, status 2 with is_score 0 shows it, while is_score 1 or status 1 hides it.
     */
    final void updateBottomBar() {
        if (null != detail.score && detail.score.status == 2 && detail.is_score != 1) {
            favoriteLayout.setVisibility(View.VISIBLE);
        } else {
            favoriteLayout.setVisibility(View.GONE);
        }
        bottomBar.setDetail(detail);
        bottomBar.setCommentType(commentType);
    }

    /** Shows a freshly loaded detail: author and bottom bar. */
    final void renderDetail() {
        // The chained assignment copies the loaded newsDetail into detail and news before the two
        // updates read detail.
        detail = news = newsDetail;
        updateAuthor();
        updateBottomBar();
    }

    /**
     * Creates the share helper once and keeps it; share() uses the same lazy setup, so whichever
     * runs first builds it.
     */
    final void setupShareContent() {
        if (null == shareHelper) {
            shareHelper = new ShareHelper(this);
            shareHelper.setShareContentProvider(new NewsShareContentProvider(this));
        }
    }

    final void updateAuthor() {
        // Requires detail.user to be set; the avatar image goes through ImageLoader into the
        // avatar view.
        nicknameView.setText(detail.user.nickname);
        ImageLoader.load(this, detail.user.image, avatar);
    }

    /**
     * hideLoading removes the loading view only once both flags are true; loadDetail clears
     * loading each time it starts a request.
     */
    boolean loading;
    boolean pageFinished;

    /**
     * When offline it only shows a toast, leaving the loading view and detail untouched. When
     * online it shows the loading view and requests the detail for newsId.
     */
    private void loadDetail() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.no_network_info);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loading = false;
            Map<String, String> params = new HashMap<String, String>();
            params.put("cid", "" + newsId);

            NewsDetailRequest detailRequest = new NewsDetailRequest(
                    this, 1, ApiUrls.NEWS_DETAIL, "data", params);
            detailRequest.execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming mirrors onPause in reverse order. WebView.resumeTimers and pauseTimers act on
        // all WebViews in the process, not only this one.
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
        // The WebView is detached from the root layout and its children are removed before
        // destroy(). The bus is unregistered before the base class tears down.
        rootLayout.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
        BusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog is built on first use and reused on later calls.
     */
    public void showSettingDialog() {
        if (null == settingDialog) {
            settingDialog = NewPageSettingDialog.create(this);
        }

        settingDialog.show();
    }

    final void hideLoading() {
        if (pageFinished && loading) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until a detail has been loaded, since the share content depends on it.
     */
    void share(SharePlatform platform) {
        if (null != detail) {
            if (null == shareHelper) {
                shareHelper = new ShareHelper(this);
                shareHelper.setShareContentProvider(new NewsShareContentProvider(this));
            }
            shareHelper.shareTo(platform);
        }
    }

    /**
     * Stores the zero-based value and passes value plus one to the page's font() script, matching
     * readArguments. For example, event.font 2 is stored as 2 and runs font('3').
     */
    public void onEvent(PageSettingEvent event) {
        int font = event.font + 1;
        SettingsStore.getInstance().putInt("page_setting_font", event.font);
        webView.loadUrl("javascript:font('" + font + "')");
    }

    /**
     * Acts only when event.code is 0 and the result code maps to SUCCESS; it then reloads the page
     * and marks the local detail as rewarded with is_reward = 1.
     */
    public void onEvent(AwardEvent event) {
        if (event.code == 0) {
            ResultCode code = ResultCode.fromCode(this, event.result.code);
            if (code == ResultCode.SUCCESS) {
                webView.reload();
                detail.is_reward = 1;
            }
        }
    }

    /**
     * Needs detail and detail.score to be non-null. The ContentRequestManager instance is fetched
     * once and cached in requestManager.
     */
    final void requestReward() {
        if (null == requestManager) {
            requestManager = ContentRequestManager.getInstance();
        }
        requestManager.requestContent(detail.id, detail.score.id, new NewsScoreCallback(this));
    }

    /**
     * After a successful comment, both the detail (which shows the loading view again) and the
     * page are reloaded, so the counts and the comment list refresh together.
     */
    public void onEvent(SendCommentEvent event) {
        if(event.code == 0) {
            ResultCode code = ResultCode.fromCode(this, event.result.code);
            if(code == ResultCode.SUCCESS) {
                loadDetail();
                webView.reload();
            }
        }
    }
}
