/*
 * Shows a web page in a WebView. launch puts the URL, the title and a browser-icon flag into
 * extras, and onCreate reads them back and closes the screen when no URL is present.
 * configureWebView then attaches a view client, a chrome client, a JavaScript bridge named "app"
 * and a download listener, and the page load is queued. The right title button serves three modes,
 * checked in order: a confirm dialog, opening the URL outside the app, and sharing. File-upload
 * requests from the page store a callback that onActivityResult answers once and then clears.
 */
package com.telleza.wxjm.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.MyApplication;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.OAuthPlatform;
import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.log.StorageUtil;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.manager.ShareHelper;
import com.telleza.wxjm.ui.view.NormalDialog;
import com.telleza.wxjm.ui.view.ShareDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 自定义webview的activity
 */
public class CusWebViewActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell results apart. The camera-or-gallery
     * chooser answers filePathCallback, and the plain file chooser answers fileCallback.
     */
    private static final int REQ_FOR_CHOOSE_PIC = 36;
    private static final int REQ_FOR_FILE_CHOOSER = 18;
    String title;       // 标题
    WebView webView;    // 主体
    IWXAPI wxApi;

    RelativeLayout rootLayout;
    ProgressBar progressBar;
    LoginManager userManager;
    ShareDialog shareDialog;
    NormalDialog confirmDialog;
    HashMap<String, String> params = new HashMap<String, String>();
    Handler handler = new PaymentResultHandler(this);
    private String url;
    private ShareHelper shareManager;
    private boolean showBrowser;
    /**
     * When true, the right title button opens the confirm dialog instead of the browser or share
     * actions. onBackPressed clears it on every step back through page history.
     */
    boolean needsConfirm;
    /**
     * Single-Uri callback kept by openFileChooser and answered, then cleared, when
     * REQ_FOR_FILE_CHOOSER returns.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Multi-Uri callback kept by openImageChooser. A callback that is still pending is answered
     * with null before it is replaced.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * file: URI of the temp file handed to the camera. onActivityResult falls back to it when the
     * result carries no picked data.
     */
    private String cameraPhotoPath;
    JsResult jsResult;

    /**
     * 打开新连接
     *
     * @param context activity
     * @param url     需要的地址
     * @param title   标题
     * @return true/false
     */
    public static boolean launch(Context context, String url, String title) {
        // Defaults to no browser icon in the title bar.
        return launch(context, url, title, false);
    }

    /**
     * 打开新连接
     *
     * @param context
     * @param url        需要的地址
     * @param title      标题
     * @param hasBrowser 是否展示右上方的图标
     * @return true/false
     */
    public static boolean launch(Context context, String url, String title,
                                 boolean hasBrowser) {
        // An empty or null URL starts nothing and returns false. readExtras applies the same rule
        // on the receiving side.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Bundle data = new Bundle();
        data.putString("key_url", url);
        data.putString("key_title", title);
        data.putBoolean("key_show_browser", hasBrowser);

        Intent intent = new Intent(context, CusWebViewActivity.class);
        // NEW_TASK lets callers pass a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(data);
        context.startActivity(intent);

        return true;
    }

    @Override
    protected boolean hasLoadingView() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuswebview);
        // Without a URL the screen shows a toast and closes. finish() may start MainActivity on
        // the way out.
        if (readExtras()) {

            Logger.logError("CusWebView", "url:" + url);
            // The API object is created and the client id registered with it before any sharing
            // can use it.
            wxApi = WXAPIFactory.createWXAPI(this, OAuthPlatform.WECHAT.clientId);
            wxApi.registerApp(OAuthPlatform.WECHAT.clientId);

            initViews();
            initData();
        } else {
            showToast(R.string.toast_missing_param);
            finish();
        }
    }

    private boolean readExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                url = data.getString("key_url");
                // A missing title falls back to the app name. A missing browser flag defaults to
                // true here, although launch always writes one.
                title = data.getString("key_title", getString(R.string.app_name));
                showBrowser = data.getBoolean("key_show_browser", true);
            }
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return true;
    }

    /**
     * 初始化
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_reading);

        // The literal title "notitle" skips the whole title bar setup, including the back and
        // right icons.
        if (!"notitle".equals(title)) {
            setupTitleBar();
        }

        configureWebView();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        // Mixed-content mode exists only from Lollipop on. Compatibility mode lets an HTTPS page
        // load some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new CusWebViewClient(this));
        webView.setWebChromeClient(new CusWebChromeClient(this));

        // Page scripts reach the PayJsBridge methods through a global object named app.
        webView.addJavascriptInterface(new PayJsBridge(this), "app");
        webView.setDownloadListener(new WebDownloadListener(this));

        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(StorageUtil.getDirPath(32));
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
    }

    /**
     * 设置标题
     */
    private void setupTitleBar() {
        setTitleLeftIcon(R.mipmap.top_back);
        // An empty title leaves the middle text untouched. The right icon is added only when
        // showBrowser is set.
        if (!TextUtils.isEmpty(title)) {
            setTitleMiddleText(title);
        }
        if (showBrowser) {
            setTitleRightIcon(R.drawable.action_browser);
        }
    }

    @Override
    public void onRightClick() {
        // A pending confirmation takes priority over the browser. The share dialog opens only if
        // showShareDialog has already created it; otherwise the click does nothing.
        if (needsConfirm) {
            if (confirmDialog == null) {
                confirmDialog = NormalDialog.create(this);
            }
            // The dialog is created once and reused, but a fresh DeleteOrderJsCallback is attached
            // on every click.
            confirmDialog.setCallback(new DeleteOrderJsCallback(this));
            confirmDialog.show();
        } else if (showBrowser) {
            openInBrowser(url);
        } else {
            if (shareDialog != null) {
                shareDialog.show();
            }
        }
    }

    final boolean openInBrowser(String url) {
        // Any failure to parse the URL or start an activity, such as no app handling the URI,
        // becomes a toast and a false return.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } catch (Exception e) {
            showToast(R.string.toast_no_browser);
            return false;
        }

        return true;
    }

    /**
     * 加载数据
     */
    private void initData() {
        loadPageInfo(url);
        userManager = LoginManager.getInstance(this);
    }

    final void loadPageInfo(String url) {
        // Each call builds a new DelayedTaskQueue and enqueues a WebDataLoader that holds this
        // activity and the URL.
        DelayedTaskQueue queue = new DelayedTaskQueue();
        WebDataLoader loader = new WebDataLoader(this, url);
        queue.enqueue(loader);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the timers paused in onPause. pauseTimers applies to every WebView in the
        // process, so the two calls must stay paired.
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
    public void finish() {
        // If the home page has not been started, MainActivity is started before closing. This also
        // happens on the missing-URL path in onCreate.
        if (!MyApplication.gContext.hasStartedHomePage()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached from rootLayout and its children are removed before
            // destroy() is called.
            rootLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first. Each step clears the right title text and the
        // confirm mode.
        if (webView.canGoBack()) {
            setTitleRightText("");
            needsConfirm = false;
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Only creates the dialog and sets its platform listener; onRightClick is what shows it.
     */
    void showShareDialog(String content, String imgUrl, String title, String url
    ) {
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(this);
        }
        Logger.logError("showShareDialog:" + content + "," + title + "," + imgUrl + "," + url);

        // 标题为空时用内容代替，内容为空时用标题代替
        if ((" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title)) && !TextUtils.isEmpty(content)) {
            title = content;
        } else if (!TextUtils.isEmpty(title) && (" ".equalsIgnoreCase(content) || TextUtils.isEmpty(content))) {
            content = title;
        }

        shareDialog.setPlatformListener(new PlatformShareClickListener(this, title,
                url, content, imgUrl)
        );

    }

    /**
     * Shares straight to one platform without the dialog. The ShareHelper is created once, and its
     * content provider is replaced on every call.
     */
    final void showShareDialog(SharePlatform platform, String content, String imgUrl, String title, String url) {

        if (shareManager == null) {
            shareManager = new ShareHelper(this);
        }

        Logger.logError("showShareDialog:" + content + "," + title + "," + imgUrl + "," + url);

        // 标题为空时用内容代替，内容为空时用标题代替
        if ((" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title)) && !TextUtils.isEmpty(content)) {
            title = content;
        } else if (!TextUtils.isEmpty(title) && (" ".equalsIgnoreCase(content) || TextUtils.isEmpty(content))) {
            content = title;
        }

        shareManager.setShareContentProvider(new WebShareContentProvider(this, title, url,
                content, imgUrl));
        shareManager.shareTo(platform);

    }

    void openFileChooser(ValueCallback<Uri> callback) {
        // The stored callback must be answered exactly once. It receives null when the result
        // carries no Intent.
        fileCallback = callback;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), REQ_FOR_FILE_CHOOSER);
    }

    void openImageChooser(ValueCallback<Uri[]> callback) {
        // An earlier unanswered callback is released with null before the new one is kept.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When a camera app is available, the capture intent is kept only if a temp file was
        // created; without a file it is dropped and only the gallery entry remains.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
            } catch (IOException e) {
                Logger.logError("CusWebViewActivity", "Unable to create Image File", e);
            }

            if (photoFile != null) {
                // The file: prefix lets onActivityResult turn the path back into a Uri with
                // Uri.parse.
                cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;
            }
        }

        Logger.logError("CusWebViewActivity", "mCameraPhotoPath:" + cameraPhotoPath);

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        // The gallery picker is the chooser's main intent, and the camera, if present, is added as
        // an extra initial entry.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        startActivityForResult(chooserIntent, REQ_FOR_CHOOSE_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        switch (requestCode) {
            case REQ_FOR_CHOOSE_PIC:
                Uri[] results = null;
                // Result order: with no Intent back, the camera file is used; otherwise all
                // ClipData items, then the data string, then the camera file. For example, two
                // selected images give a two-element array. On cancel, results stays null, which
                // still releases the page's callback.
                if (resultCode == Activity.RESULT_OK) {
                    if (i == null) {
                        if (cameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(cameraPhotoPath)};
                        }
                    } else {
                        String dataString = i.getDataString();
                        ClipData clipData = null;
                        // getClipData exists only from Jelly Bean on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            clipData = i.getClipData();
                        }
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int j = 0; j < clipData.getItemCount(); j++) {
                                ClipData.Item item = clipData.getItemAt(j);
                                results[j] = item.getUri();
                            }
                        }

                        if (results == null && dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        } else if (results == null && cameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(cameraPhotoPath)};
                        }
                    }
                }
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
                break;
            case REQ_FOR_FILE_CHOOSER:
                Uri result = i == null ? null : i.getData();
                fileCallback.onReceiveValue(result);
                fileCallback = null;
                break;
        }

    }

    private File createImageFile() throws IOException {
        // The prefix looks like JPEG_yyyyMMdd_HHmmss_. createTempFile adds a unique part before
        // ".jpg", so two photos taken in the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(StorageUtil.getDirPath(8));

        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);

        return imageFile;
    }

    @Override
    public void onLeftClick() {

        // The back arrow closes the screen directly, without stepping back through page history as
        // the system back key does.
        finish();
    }
}
