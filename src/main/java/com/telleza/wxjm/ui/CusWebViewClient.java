package com.telleza.wxjm.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.data.model.Position;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.Logger;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;

class CusWebViewClient extends WebViewClient {
    final CusWebViewActivity activity;

    CusWebViewClient(CusWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Turns any value into a quoted, escaped JavaScript string literal so it can be spliced into a
     * javascript: URL. For example, a nickname a"b becomes "a\"b", and null becomes the text null
     * in quotes.
     */
    private static String jsString(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.logError("url:" + url);
        if (url.startsWith("xmnews://")) {
            int index = url.indexOf('?');
            String path;
            if (index > -1) {
                path = url.substring("xmnews://".length(), index);
            } else {
                path = url.substring("xmnews://".length());
            }
            if (url.startsWith("xmnews://news/")) {
                String tmpstr[] = path.split("/");
                // tmpstr[1] is the id segment, 123 in the example above, and the decoded value
                // after '=' becomes the next argument.
                NewsPageActivity.start(activity, Long.valueOf(tmpstr[1]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)), "");
                return true;
            } else
            if (url.startsWith("xmnews://strategy/")) {
                return true;
            } else if (url.startsWith("xmnews://image/") && !url.startsWith("xmnews://image/government")) {
                return true;
            } else if (url.startsWith("xmnews://video/")) {
                return true;
            } else if (url.startsWith("xmnews://comments/")) {
                return true;
            } else if (url.startsWith("xmnews://browser?url=")) {
                Log.e("tag", "------------------" + URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                CusWebViewActivity.launch(activity, URLDecoder.decode(url.substring(url.indexOf('=') + 1)), "");
                return true;
            } else if (url.startsWith("xmnews://share/info")) {
                String[] params = path.split("/");
                for (String param : params) {
                    Logger.logError("params:" + param);
                }
                if (params.length >= 5) {
                    activity.showShareDialog(URLDecoder.decode(params[2]), URLDecoder.decode(params[3]), URLDecoder.decode(params[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                }
                return true;
            } else if (url.startsWith("xmnews://share/sina")) {
                String[] params = path.split("/");
                for (String param : params) {
                    Logger.logError("params:" + param);
                }
                if (params.length >= 5) {
                    activity.showShareDialog(SharePlatform.WEIBO, URLDecoder.decode(params[2]), URLDecoder.decode(params[3]), URLDecoder.decode(params[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                }
                return true;
            } else if (url.startsWith("xmnews://share/wxfriend")) {
                String[] params = path.split("/");
                for (String param : params) {
                    Logger.logError("params:" + param);
                }
                if (params.length >= 5) {
                    activity.showShareDialog(SharePlatform.WECHAT_TIMELINE, URLDecoder.decode(params[2]), URLDecoder.decode(params[3]), URLDecoder.decode(params[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                }
                return true;
            } else if (url.startsWith("xmnews://share/weixin")) {
                String[] params = path.split("/");
                for (String param : params) {
                    Logger.logError("params:" + param);
                }
                if (params.length >= 5) {
                    activity.showShareDialog(SharePlatform.WECHAT, URLDecoder.decode(params[2]), URLDecoder.decode(params[3]), URLDecoder.decode(params[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                }
                return true;
            } else if (url.startsWith("xmnews://share/qq")) {
                String[] params = path.split("/");
                for (String param : params) {
                    Logger.logError("params:" + param);
                }
                if (params.length >= 5) {
                    activity.showShareDialog(SharePlatform.QQ, URLDecoder.decode(params[2]), URLDecoder.decode(params[3]), URLDecoder.decode(params[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                }
                return true;
            } else if (url.startsWith("xmnews://phone/")) {
                String tel = path.split("/")[1];
                Uri uri = Uri.parse("tel:" + tel);
                // ACTION_DIAL only puts the number into a dialer. Starting it throws when no app
                // can handle it, and any exception becomes a toast.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    activity.showToast(R.string.no_dialer);
                }
                return true;
            } else if (url.startsWith("xmnews://map/")) {
                // Expects map/lat/lon/name/address. For example, map/24.5/118.1/Hall/Main%20St
                // gives lat 24.5, lon 118.1, name Hall and address Main St. A non-numeric
                // coordinate, or fewer than five segments, shows a toast instead.
                String[] params = path.split("/");
                if (params.length >= 5) {
                    Position position = new Position();
                    try {
                        position.setLat(Double.valueOf(params[1]));
                        position.setLon(Double.valueOf(params[2]));
                    } catch (NumberFormatException e) {
                        activity.showToast(R.string.position_info_not_sufficient);
                        return true;
                    }
                    position.setName(URLDecoder.decode(params[3]));
                    position.setAddress(URLDecoder.decode(params[4]));
                    new MainMapEnterBuilder(activity, 0).setPosition(position).start();
                } else {
                    activity.showToast(R.string.position_info_not_sufficient);
                }
                return true;
            } else if (url.startsWith("xmnews://get/user")) {
                // User details are injected only when the page currently shown passes
                // NewsPageWebViewClient.isOwnPage. On other pages the link is consumed and nothing
                // is sent.
                if (!NewsPageWebViewClient.isOwnPage(view.getUrl())) {
                    return true;
                }
                // A logged-in user is sent at once by calling the page's revelationid function
                // with id, phone, nickname and client info, each quoted by jsString. Otherwise
                // login starts, and WebLoginCallback does the same afterwards.
                if (activity.userManager.isLoggedIn()) {
                    activity.webView.loadUrl("javascript:revelationid(" + jsString(activity.userManager.getUser().id) + "," + jsString(activity.userManager.getUser().phone) + "," + jsString(activity.userManager.getUser().nickname) + "," + jsString(AppConfig.getClientInfo()) + ")");
                    activity.loadPageInfo(activity.webView.getUrl());
                } else {
                    LoginActivity.start(activity, new WebLoginCallback(this));
                }
                return true;
            } else if (url.startsWith("xmnews://image/government")) {
                String[] params = path.split("/");
                // A missing or non-numeric third segment leaves the start index at 0.
                int imageIndex = 0;
                try {
                    imageIndex = Integer.parseInt(params[2]);
                } catch (Exception e) {

                }
                ArrayList<CharSequence> urls = new ArrayList<>();
                String image = Uri.parse(url).getQueryParameter("url");
                // The url query parameter is expected as a bracketed comma list; for example,
                // [a.jpg,b.jpg] gives a.jpg and b.jpg. Any other form leaves the list empty, and
                // the viewer still opens.
                if (image.startsWith("[") && image.endsWith("]")) {
                    String[] urlArray = image.substring(1, image.length() - 1).split(",");
                    for (String item : urlArray) {
                        urls.add(item);
                    }
                }
                BigImageViewActivity.start(activity, urls, imageIndex);
                return true;
            }
        }
        // Reached for non-xmnews URLs and for xmnews links that no branch matched. A non-empty
        // order string means the SDK recognised an H5 payment URL. The payment then runs on its
        // own thread, and returning true stops the WebView from loading that URL; any other URL
        // gets the default handling.
        PayTask alipay = new PayTask(activity);
        String payUrl = alipay.fetchOrderInfoFromH5PayUrl(url);
        if (!TextUtils.isEmpty(payUrl)) {
            System.out.println("paytask:::::" + url);
            Thread alipayThread = new Thread(new H5PayTask(this, payUrl, alipay, view));
            alipayThread.start();
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Every load shows the progress bar, and onPageFinished hides it again.
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.e("tag", "------------------------" + "url " + url);
        // needsConfirm is true only while an order detail page is shown. Any other page clears it
        // and also blanks the right title text.
        if (url.contains("shop/myOrderDetail")) {
            activity.needsConfirm = true;
        } else {
            activity.needsConfirm = false;
            activity.setTitleRightText("");
        }
        activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load, so a page with a certificate problem is not shown.
        handler.cancel();
    }
}
