/*
 * Hosts a web page in a WebView set up for JavaScript, DOM storage and app cache, with a bridge
 * object exposed to page scripts as "app". Callers launch it through open, which packs the URL,
 * title and browser-mode flag into extras; onCreate rejects a launch without a URL, registers the
 * WeChat API, builds the title bar and WebView, then posts a task for the launch URL. The right
 * title button either opens the cart page in a new instance or shows the share dialog, depending
 * on showBrowser. openFileChooser and openImageChooser store the WebView's upload callback, and
 * onActivityResult completes and clears it.
 */
package com.telleza.wxjm.ui;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.OAuthPlatform;
import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.manager.ShareHelper;
import com.telleza.wxjm.ui.view.ShareDialog;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.log.StorageUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class ShopWebViewActivity extends BaseActivity {

    /**
     * Filled in initViews, so these are null before it runs and stay null when onCreate returns
     * early on a missing URL.
     */
    RelativeLayout webContainer;
    WebView webView;
    ProgressBar progressBar;
    private String url;
    private boolean showBrowser;
    private String title;
    /**
     * fileCallback serves the single-URI chooser (request code 18) and fileCallbackLollipop the
     * URI-array chooser (request code 36); each is set when its chooser opens and cleared once its
     * result is delivered.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> fileCallbackLollipop;
    /**
     * A "file:" URI string for the camera output file, used as the upload result when the camera
     * returns no data Intent.
     */
    private String mCameraPhotoPath;
    private ShareHelper shareManager;
    private ShareDialog shareDialog;

    TextView titleRightView;
    JsResult jsResult;
    /**
     * Launches with showBrowser false, so the right title button shows the share dialog rather
     * than the cart link.
     */
    public static boolean open(Context context, String url, String title) {
        return open(context, url, title, false);
    }

    /**
     * Returns false without starting anything for a null or empty URL. FLAG_ACTIVITY_NEW_TASK lets
     * callers pass a non-Activity context such as the application context.
     */
    public static boolean open(Context context, String url, String title, boolean showBrowser) {
        boolean result = false;
        if (TextUtils.isEmpty(url)) {
            return result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        bundle.putString("key_title", title);
        bundle.putBoolean("key_show_browser", showBrowser);
        Intent intent = new Intent(context, ShopWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
        return true;
    }

    @Override
    protected boolean hasLoadingView() {
        return false;
    }

    HashMap<String, String> headers = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_web);
        // The early return keeps initViews from running, so webView stays null on this path;
        // onDestroy checks for that.
        if (!readExtras()) {
            showToast(R.string.jm_error_url);
            finish();
            return;
        }
        Logger.logError("CusWebView", "url:" +
                url);

        wxApi = WXAPIFactory.createWXAPI(this, OAuthPlatform.WECHAT.clientId);
        wxApi.registerApp(OAuthPlatform.WECHAT.clientId);
        initViews();
        initData();

    }

    /**
     * Reports whether a non-empty URL arrived. A missing title falls back to the shop string, but
     * an empty title, such as the one openUrl passes, is kept as empty, because the default
     * applies only when the key is absent or null.
     */
    private boolean readExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                url = bundle.getString("key_url");
                title = bundle.getString("key_title", getString(R.string.main_nav_shop));
                showBrowser = bundle.getBoolean("key_show_browser", true);
            }
        }
        return !TextUtils.isEmpty(url);
    }

    private void initViews() {

        webContainer = (RelativeLayout) findViewById(R.id.container);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        setupTitleBar();
        configureWebView();

    }


    /**
     * JavaScript must stay enabled for the "app" bridge to be callable from page scripts. The
     * mixed-content mode is set only on Lollipop and later, where that setting exists.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void configureWebView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new ShopWebViewClient(this));
        webView.setWebChromeClient(new ShopChromeClient(this));
        // Page scripts reach the ShopJsBridge instance under the global name "app"; changing this
        // name changes what pages must call.
        webView.addJavascriptInterface(new ShopJsBridge(this), "app");
        webView.setDownloadListener(new DownloadStartListener(this));
        //启用localStorage
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(StorageUtil.getDir(32));
        webSettings.setAllowFileAccess(true);
        //启用应用缓存
        webSettings.setAppCacheEnabled(true);
    }

    /**
     * The middle title is set only for a non-empty title; the right-side view, whose text view is
     * kept in titleRightView, is added only in browser mode.
     */
    private void setupTitleBar() {
        setTitleLeftIcon(R.drawable.ic_title_left);
        if (!TextUtils.isEmpty(title)) {
            setTitleMiddleText(title);
        }
        if (showBrowser) {
            View rigthView = LayoutInflater.from(this).inflate(R.layout.cus_web_vie_right_title, titleBar, false);
            titleRightView = (TextView) rigthView.findViewById(R.id.wv_title_right);
            setTitleRight(rigthView);
        }
    }


    @Override
    public void onRightClick() {
        // Browser mode opens the cart page in a new ShopWebViewActivity; otherwise the share
        // dialog is shown only if one has been assigned to shareDialog.
        if (showBrowser) {
            String url = "https://api.mall.example/web/shop/shoppingCart";
            openUrl(url);
        } else {
            if (shareDialog != null)
                shareDialog.show();

        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    /**
     * Starts another ShopWebViewActivity for url with an empty title; any exception thrown while
     * starting it is caught, shown as a toast and turned into a false return.
     */
    final boolean openUrl(String url) {

        boolean result = true;
        try {

            ShopWebViewActivity.open(ShopWebViewActivity.this, url, "");
        } catch (Exception e) {
            result = false;
            showToast(R.string.jm_error_open_url);
        }


        return result;
    }

    private void initData() {

        requestUrl(url);
        this.sessionManager = LoginManager.getInstance(this);
    }

    LoginManager sessionManager;


    /**
     * Creates a fresh DelayedTaskQueue on each call and posts a LoadUrlRunnable bound to this
     * activity and the given URL; the queue is a local, so the posted load cannot be cancelled
     * from here.
     */
    final void requestUrl(String requestUrl) {
        DelayedTaskQueue taskRunner = new DelayedTaskQueue();
        taskRunner.post(new LoadUrlRunnable(this, requestUrl));

    }

    /**
     * Read by onBackPressed and onResume; within this class showProductDetail is only ever cleared
     * and showOrders is never written.
     */
    boolean showOrders;
    boolean showProductDetail;

    Handler handler = new PayStatusHandler(this);

    @Override
    protected void onResume() {

        super.onResume();
        // WebView timers are shared by every WebView in the process, so resumeTimers here pairs
        // with pauseTimers in onPause.
        webView.onResume();
        webView.resumeTimers();
        // The product-detail title shows once per setting of showProductDetail, which is cleared
        // here; every other resume sets the mall title, replacing any title from the extras.
        if (showProductDetail) {
            setTitleMiddleText("商品详情");
            showProductDetail = false;
        } else {
            setTitleMiddleText("金币商城");
        }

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
        // webView is null when onCreate returned early; otherwise it is detached from its
        // container before destroy(), which expects a view no longer in the hierarchy.
        if (webView != null) {
            webContainer.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onBackPressed() {


        // While showOrders is set, Back loads the orders page instead of going back in history or
        // closing, and the flag stays set.
        if (showOrders) {
            String url = "https://api.mall.example/web/shop/myOrders";
            webView.loadUrl(url);

        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }

    }


    IWXAPI wxApi;

    /**
     * Picks the link and image: a blank or single-space url is replaced by icon and both become
     * the icon; a blank or single-space icon makes url the image; otherwise icon is the image. For
     * url "" and icon "a.png", url and imgUrl both become "a.png"; for url "p" and icon " ",
     * imgUrl is "p". The ShareHelper is created on first use and reused.
     */
    final void showShareDialog(SharePlatform platform, String icon, String content, String url, String desc) {
        if (shareManager == null)
            shareManager = new ShareHelper(this);
        Logger.logError("showShareDialog:" + icon + "," + url + "," + content + "," + desc);
        String imgUrl = "";
        if ((" ".equalsIgnoreCase(url) || TextUtils.isEmpty(url)) && !TextUtils.isEmpty(icon)) {
            url = icon;
            imgUrl = url;
        } else if (!TextUtils.isEmpty(url) && (" ".equalsIgnoreCase(icon) || TextUtils.isEmpty(icon))) {
            imgUrl = url;
        } else {
            imgUrl = icon;
        }

        shareManager.setShareContentProvider(new ShopShareContentProvider(this, url, desc, imgUrl, content));
        shareManager.shareTo(platform);

    }

    /**
     * 上传的file
     */

    void openFileChooser(ValueCallback<Uri> uploadFile) {
        // Stores the callback for onActivityResult under request code 18 and opens a system
        // chooser limited to images.
        fileCallback = uploadFile;
        Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        fileIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(fileIntent, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    /**
     * 上传的file
     */
    void openImageChooser(ValueCallback<Uri[]> uploadFile) {
        // A callback still pending from an earlier chooser is completed with null first, so the
        // WebView is not left waiting on it.
        if (fileCallbackLollipop != null) {
            fileCallbackLollipop.onReceiveValue(null);
        }
        fileCallbackLollipop = uploadFile;

        // Create the camera Intent
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera option is kept only when some activity handles ACTION_IMAGE_CAPTURE and an
        // output file could be created; otherwise the chooser lists only the content picker.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Logger.logError("CusWebViewActivity", "Unable to create Image File", ex);
            }
            if (photoFile != null) {
                // The camera writes to this file through EXTRA_OUTPUT; the "file:" path is
                // remembered so onActivityResult can return it when the result has no data Intent.
                mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;


            }
        }
        Logger.logError("CusWebViewActivity", "mCameraPhotoPath:" + mCameraPhotoPath);
        // Create file chooser intent
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        // Create intent array
        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        // The content picker is the chooser's main target and the camera intent, if any, is added
        // through EXTRA_INITIAL_INTENTS; the result comes back under request code 36.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_5);


    }

    private static final int FILECHOOSER_RESULTCODE = 18;
    private static final int FILECHOOSER_RESULTCODE_5 = 36;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch hands the result to its pending callback and then clears it; other request
        // codes are ignored.
        switch (requestCode) {
            case FILECHOOSER_RESULTCODE: {
                //上传图片
                Uri result = data == null ? null : data.getData();
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
            break;
            case FILECHOOSER_RESULTCODE_5: {
                Uri[] results = null;
                // Any result other than RESULT_OK leaves results null, which reports no selection
                // to the page.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            clipData = data.getClipData();
                        }
                        // Several picked items arrive as ClipData; a non-null data string then
                        // replaces that array with its single URI.
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    } else {
                        // With no data Intent, as when the camera wrote straight to EXTRA_OUTPUT,
                        // the remembered camera path becomes the result; if none was set, results
                        // stays null.
                        if (mCameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                        }
                    }
                }
                fileCallbackLollipop.onReceiveValue(results);
                fileCallbackLollipop = null;
            }
            break;
        }

    }

    /**
     * Creates an empty .jpg under StorageUtil.getDir(8) whose name starts with JPEG_ and a
     * timestamp to the second; createTempFile adds a unique part, so two calls within the same
     * second do not clash. Throws IOException if the file cannot be created.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = new File(StorageUtil.getDir(8));

        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key-down event; this path checks only history and finish,
        // unlike onBackPressed, which checks showOrders first.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
