/*
 * Hosts a web page in a WebView under the title bar, opened through start() with a URL, a title
 * and a browser-button flag packed into the intent extras. onCreate reads those extras and
 * registers the WeChat API. It then configures the WebView with client, chrome, JavaScript and
 * download handlers, each built with this activity, and loads the URL with device and login
 * headers. showShareDialog, openInBrowser and the two chooser methods are the entry points those
 * handlers can use. Chooser results come back through onActivityResult, which matches the request
 * code to the pending WebView callback and then clears it.
 */
package com.telleza.wxjm.ui;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.OAuthPlatform;
import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.manager.ShareHelper;
import com.telleza.wxjm.ui.view.ShareDialog;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.log.StorageUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 半透明WebView页面
 */
public class TranslucentWebViewActivity extends BaseActivity {

    RelativeLayout containerLayout;
    WebView webView;
    ProgressBar progressBar;

    private String pageUrl;
    private String pageTitle;
    private boolean showBrowser;

    JsResult jsResult;
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> filePathCallback;
    private String cameraPhotoPath;

    LoginManager userManager;
    private ShareHelper shareHelper;
    ShareDialog shareDialog;
    IWXAPI wxApi;

    /**
     * Extra HTTP headers for the page load. loadPage fills the map, so it always holds devID and
     * holds the session fields only when a user was logged in at that moment.
     */
    private HashMap<String, String> headers = new HashMap<String, String>();

    /**
     * 开始显示本页面
     */
    public static boolean start(Context context, String url, String title) {
        return start(context, url, title, false);
    }

    /**
     * 开始显示本页面
     */
    public static boolean start(Context context, String url, String title, boolean showBrowser) {
        // An empty or null URL starts nothing and returns false, so callers can tell whether the
        // page opened.
        boolean ableStart = !TextUtils.isEmpty(url);
        if (ableStart) {
            Bundle b = new Bundle();
            b.putString("key_url", url);
            b.putString("key_title", title);
            b.putBoolean("key_show_browser", showBrowser);
            Intent i = new Intent(context, TranslucentWebViewActivity.class);
            // NEW_TASK lets the page be started from a non-activity context, such as an
            // application context.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtras(b);
            context.startActivity(i);
        }
        return ableStart;
    }

    @Override
    protected boolean hasLoadingView() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translucent_webview);
        // Without a usable URL the page shows a parameter error and closes instead of loading.
        if (readArguments()) {
            Logger.logError("CusWebView", "url:" + pageUrl);
            // The WeChat API object is created and registered before the views are built, so it is
            // ready by the time the web handlers exist.
            wxApi = WXAPIFactory.createWXAPI(this, OAuthPlatform.WECHAT.clientId);
            wxApi.registerApp(OAuthPlatform.WECHAT.clientId);
            initViews();
            loadPage();
        } else {
            showToast(R.string.msg_param_error);
            finish();
        }
    }

    /**
     * 读取参数
     */
    private boolean readArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                pageUrl = bundle.getString("key_url");
                // The title falls back to the app slogan when the key is absent. The browser flag
                // falls back to true, though start() always writes it: the three-argument overload
                // writes false.
                pageTitle = bundle.getString("key_title", getString(R.string.app_slogan));
                showBrowser = bundle.getBoolean("key_show_browser", true);
            }
        }
        // Success depends only on the URL; a missing intent or bundle leaves pageUrl null, so the
        // check fails.
        return !TextUtils.isEmpty(pageUrl);
    }

    /**
     * 初始化部件
     */
    private void initViews() {
        containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        initToolbar();
        initWebView();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        webView.setWebViewClient(new ShareWebViewClient(this));
        webView.setWebChromeClient(new WebChromeHandler(this));
        // Page scripts reach the PayJsInterface object under the global name app.
        webView.addJavascriptInterface(new PayJsInterface(this), "app");
        webView.setDownloadListener(new TranslucentWebDownloadListener(this));
        settings.setDomStorageEnabled(true);
        // DOM storage and the app cache are turned on, with the cache kept in the directory
        // StorageUtil returns for that argument.
        settings.setAppCachePath(StorageUtil.getDirectory(32));
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
    }

    /**
     * 初始化工具条
     */
    private void initToolbar() {
        setTitleLeftIcon(R.drawable.btn_back_black);
        if (!TextUtils.isEmpty(pageTitle)) {
            setTitleMiddleText(pageTitle);
        }
        // With showBrowser set, the right title icon opens the URL externally. Otherwise no right
        // icon is set and onRightClick falls through to the share dialog.
        if (showBrowser) {
            setTitleRightIcon(R.drawable.action_browser);
        }
    }

    @Override
    public void onRightClick() {
        if (showBrowser) {
            openInBrowser(pageUrl);
        } else if (shareDialog != null) {
            shareDialog.show();
        }
    }

    /**
     * 在浏览器中打开
     */
    final boolean openInBrowser(String pageUrl) {
        boolean hasGone = false;
        // Any failure, such as no app being able to handle the URI, is caught and reported by
        // toast, and the method returns false.
        try {
            Uri uri = Uri.parse(pageUrl);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // REORDER_TO_FRONT brings an existing instance of the handling activity forward
            // instead of stacking another one.
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(i);
            hasGone = true;
        } catch (Exception e) {
            showToast(R.string.msg_unknown_exception);
        }
        return hasGone;
    }


    /**
     * 加载网页
     */
    private void loadPage() {
        // Concatenating with "" turns each value into text for the header map.
        headers.put("devID", AppConfig.getDevId() + "");
        LoginManager manager = LoginManager.getInstance(this);
        if (manager.isLoggedIn()) {
            headers.put("sessionid", manager.getUser().sessionid);
            headers.put("uid", manager.getUser().id);
            headers.put("telephone", manager.getUser().phone + "");
            headers.put("nickname", manager.getUser().nickname + "");
            Logger.logError("phoneNum", manager.getUser().phone + "");
        }
        webView.loadUrl(pageUrl, headers);
        userManager = LoginManager.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers undoes the pauseTimers in onPause. WebView timers are paused for the whole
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
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached from its container before destroy(), so the layout no longer
            // holds the destroyed view.
            containerLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and closes the page only when there is nothing
        // left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 显示分享对话框
     */
    final void showShareDialog(SharePlatform platform, String shareContent, String shareTitle, String shareUrl, String imgUrl) {
        // The share helper is created on first use and reused for later shares.
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
        }

        Logger.logError("showShareDialog:" + shareContent + "," + shareUrl + "," + shareTitle + "," + imgUrl);
        // 链接与内容缺一时互相补齐
        if ((" ".equalsIgnoreCase(shareUrl) || TextUtils.isEmpty(shareUrl)) && !TextUtils.isEmpty(shareContent)) {
            shareUrl = shareContent;
        } else if (!TextUtils.isEmpty(shareUrl) && (" ".equalsIgnoreCase(shareContent) || TextUtils.isEmpty(shareContent))) {
            shareContent = shareUrl;
        }
        shareHelper.setShareContentProvider(new TranslucentWebShareContentProvider(this, shareUrl, imgUrl, shareContent, shareTitle));
        shareHelper.shareTo(platform);
    }

    void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // The callback is kept until onActivityResult answers it under request code 18.
        uploadCallback = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), 18);
    }

    void openImageChooser(ValueCallback<Uri[]> callback) {
        // A still-pending callback is answered with null before it is replaced, so the WebView is
        // not left waiting on the earlier request.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is offered only if some app handles the capture intent and a target file
        // could be created. Otherwise takePictureIntent becomes null and only the content picker
        // is offered.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Logger.logError("CusWebViewActivity", "Unable to create Image File", ex);
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The "file:" prefix makes the stored path parse back into a file URI when the
                // camera result arrives.
                cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;
            }
        }

        Logger.logError("CusWebViewActivity", "mCameraPhotoPath:" + cameraPhotoPath);

        Intent imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        imageIntent.addCategory(Intent.CATEGORY_OPENABLE);
        imageIntent.setType("image/*");
        // The camera intent, when present, is added as an extra choice beside the content picker
        // in one chooser.
        Intent[] intentArray = takePictureIntent != null ? new Intent[]{takePictureIntent} : new Intent[0];

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, imageIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        // The chooser's result is answered in onActivityResult under request code 36.
        startActivityForResult(chooserIntent, 36);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each request code answers its own callback and then clears it, so a later chooser starts
        // fresh.
        switch (requestCode) {
            case 18:
                Uri result = null;
                if (intent != null) {
                    result = intent.getData();
                }
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
                break;
            case 36:
                Uri[] results = null;
                // Any result other than RESULT_OK, such as a cancel, passes null to the callback.
                if (resultCode == RESULT_OK) {
                    // A successful result that carries no intent is taken to mean the camera wrote
                    // to cameraPhotoPath.
                    if (intent == null) {
                        if (cameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(cameraPhotoPath)};
                        }
                    } else {
                        String dataString = intent.getDataString();
                        ClipData clipData = null;
                        if (Build.VERSION.SDK_INT >= 16) {
                            clipData = intent.getClipData();
                        }
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                results[i] = clipData.getItemAt(i).getUri();
                            }
                        }
                        // When the intent carries a data string, it replaces any clip-data array,
                        // so the callback then receives just that one URI.
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }

                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
                break;
        }

    }

    private File createImageFile() throws IOException {
        // The name is JPEG_ plus the local time in yyyyMMdd_HHmmss form. createTempFile adds a
        // unique part before the .jpg suffix, so two photos taken in the same second still get
        // separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(StorageUtil.getDirectory(8));
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }
}
