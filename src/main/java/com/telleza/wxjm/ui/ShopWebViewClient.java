package com.telleza.wxjm.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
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

import java.net.URLDecoder;
import java.util.ArrayList;

class ShopWebViewClient extends WebViewClient {

    final ShopWebViewActivity activity;

    ShopWebViewClient(ShopWebViewActivity shopWebViewActivity) {
        this.activity = shopWebViewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.logError("url:" + url);
        // These flags are set for any URL, before the scheme check. A my-orders URL clears
        // showOrders. A detail URL sets showProductDetail, which onPageFinished reads and then
        // clears.
        if (!TextUtils.isEmpty(url) && url.contains("web/shop/myOrders")) {
            activity.showOrders = false;
        } else if (url.contains("web/shop/detail")) {
            activity.showProductDetail = true;
        }
        if (url.startsWith("xmnews://")) {
            String body = null;
            //解析参数，去除xmnews://
            int i = url.indexOf('?');
            if (i > -1) {
                body = url.substring("xmnews://".length(), i);
            } else {
                body = url.substring("xmnews://".length());
            }
            if (url.startsWith("xmnews://news/")) {
                String[] params = body.split("/");
                //news/15/
                String link = url.substring(url.indexOf('=') + 1);
                link = URLDecoder.decode(link);
                NewsPageActivity.start(activity, Long.valueOf(params[1]), link, "");
                return true;
            } else if (url.startsWith("xmnews://strategy/")) {
                return true;
            } else if (url.startsWith("xmnews://image/") && !url.startsWith("xmnews://image/government")) {
                return true;
            } else if (url.startsWith("xmnews://video/")) {
                return true;
            } else if (url.startsWith("xmnews://comments/")) {
                return true;
            } else if (url.startsWith("xmnews://browser?url=")) {
                String link = url.substring(url.indexOf('=') + 1);
                link = URLDecoder.decode(link);
                ShopWebViewActivity.open(activity, link, "");
                return true;
            } else if (url.startsWith("xmnews://share/sina")) {
                String[] params = body.split("/");

                for (String p : params) {
                    Logger.logError("params:" + p);
                }
                if (params.length >= 5) {
                    activity.showShareDialog(SharePlatform.WEIBO, URLDecoder.decode(params[2]), URLDecoder.decode(params[3]), URLDecoder.decode(params[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                }
                return true;
            } else if (url.startsWith("xmnews://share/wxfriend")) {
                // Same parsing as the sina branch, using WECHAT_TIMELINE.
                String[] params = body.split("/");

                for (String p : params) {
                    Logger.logError("params:" + p);
                }
                if (params.length >= 5) {
                    activity.showShareDialog(SharePlatform.WECHAT_TIMELINE, URLDecoder.decode(params[2]), URLDecoder.decode(params[3]), URLDecoder.decode(params[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                }
                return true;
            } else if (url.startsWith("xmnews://share/weixin")) {
                // Same parsing as the sina branch, using WECHAT.
                String[] params = body.split("/");

                for (String p : params) {
                    Logger.logError("params:" + p);
                }
                if (params.length >= 5) {
                    activity.showShareDialog(SharePlatform.WECHAT, URLDecoder.decode(params[2]), URLDecoder.decode(params[3]), URLDecoder.decode(params[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                }
                return true;
            } else if (url.startsWith("xmnews://share/qq")) {
                // Same parsing as the sina branch, using QQ.
                String[] params = body.split("/");

                for (String p : params) {
                    Logger.logError("params:" + p);
                }
                if (params.length >= 5) {
                    activity.showShareDialog(SharePlatform.QQ, URLDecoder.decode(params[2]), URLDecoder.decode(params[3]), URLDecoder.decode(params[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                }
                return true;
            } else if (url.startsWith("xmnews://phone/")) {
                String[] params = body.split("/");
                Uri uri = Uri.parse("tel:" + params[1]);
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                try {
                    activity.startActivity(it);
                } catch (Exception e) {
                    activity.showToast(R.string.error_phone_num);
                }
                return true;
            } else if (url.startsWith("xmnews://map/")) {
                String[] params = body.split("/");
                // Map links need five segments: map, lat, lon, name and address. If lat or lon is
                // not a valid double, an error toast is shown and the map does not open.
                if (params.length >= 5) {
                    Position position = new Position();
                    try {
                        position.setLat(Double.valueOf(params[1]));
                        position.setLon(Double.valueOf(params[2]));
                    } catch (NumberFormatException e) {
                        activity.showToast(R.string.get_location_faild);
                        return true;
                    }
                    position.setName(URLDecoder.decode(params[3]));
                    position.setAddress(URLDecoder.decode(params[4]));
                    new MainMapEnterBuilder(activity, 0)
                            .setPosition(position)
                            .start();
                } else {
                    activity.showToast(R.string.get_location_faild);
                }
                return true;
            } else if (url.startsWith("xmnews://get/user")) {
                // Only pages that isOwnPage accepts get user data. For any other page the link is
                // consumed with no reply.
                if (!NewsPageWebViewClient.isOwnPage(view.getUrl())) {
                    return true;
                }
                // A logged-in user is pushed into the page through revelationid and the page is
                // re-requested. Otherwise login starts, and LoginRedirectListener does the same
                // steps after login.
                if (activity.sessionManager.isLoggedIn()) {
                    activity.webView.loadUrl("javascript:revelationid('" + NewsPageWebViewClient.jsEscape(activity.sessionManager.getUser().id)
                            + "','" + NewsPageWebViewClient.jsEscape(activity.sessionManager.getUser().phone) + "','" + NewsPageWebViewClient.jsEscape(activity.sessionManager.getUser().nickname) + "','" + NewsPageWebViewClient.jsEscape(AppConfig.getClientId()) + "')");
                    activity.requestUrl(activity.webView.getUrl());
                } else {
                    LoginActivity.start(activity, new LoginRedirectListener(this));
                }
                return true;
            } else if (url.startsWith("xmnews://image/government")) {
                String[] params = body.split("/");

                // position comes from the third segment. It stays 0 if that segment is missing or
                // not a number.
                int position = 0;
                try {
                    position = Integer.parseInt(params[2]);
                } catch (Exception e) {

                }

                ArrayList<CharSequence> urls = new ArrayList<>();
                Uri uri = Uri.parse(url);
                String urlStr = uri.getQueryParameter("url");
                // The url query must be a bracketed, comma-separated list: [a,b] gives a and b,
                // and items are not trimmed. Any other form opens the viewer with an empty list.
                if (urlStr.startsWith("[") && urlStr.endsWith("]")) {
                    String[] split = urlStr.substring(1, urlStr.length() - 1).split(",");
                    for (String s : split) {
                        urls.add(s);
                    }
                }
                BigImageViewActivity.start(activity, urls, position);
                return true;
            }
        }

        PayTask payTask = new PayTask(activity);
        String finalUrl = payTask.fetchOrderInfoFromH5PayUrl(url);
        boolean hasOrderInfo;
        // Non-empty order info starts a PayRunnable on a new thread and consumes the URL.
        if (!TextUtils.isEmpty(finalUrl)) {
            //取到订单信息，说明是支付宝支付，则在子线程调起支付宝支付流程
            hasOrderInfo = true;
            System.out.println("paytask:::::" + url);
            Runnable payRunnable = new PayRunnable(this, finalUrl, payTask, view);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            // Without order info, the default WebViewClient decision is returned.
            hasOrderInfo = super.shouldOverrideUrlLoading(view, url);
        }

        return hasOrderInfo;

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
        // showProductDetail lasts for one page finish. A detail URL gives the product detail title
        // once, and every other finish gives the mall title.
        if (activity.showProductDetail) {
            activity.setTitleMiddleText("商品详情");
            activity.showProductDetail = false;
        } else {
            activity.setTitleMiddleText("金币商城");
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load, so the page never continues past a certificate error.
        handler.cancel();
    }


}
