/*
 * Exposed to shop page JavaScript. It forwards cart counts to the UI thread, starts WeChat
 * payments from a JSON payload, and runs Alipay H5 payments on a new thread with a PayTask bound
 * to the activity.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

final class ShopJsBridge {

    final ShopWebViewActivity webActivity;

    ShopJsBridge(ShopWebViewActivity webActivity) {
        this.webActivity = webActivity;
    }

    @JavascriptInterface /** 供网页内JS代码调用更新购物车 */
    public void updateShopCart(int count) {
        // JavaScript interface methods are not called on the UI thread, so the count update is
        // posted with runOnUiThread.
        webActivity.runOnUiThread(new UnreadCountUpdater(this, count));
    }

    @JavascriptInterface /** 微信支付 */
    public void wxpay(String responseData) {
        try {
            System.out.println("payTask:::" + responseData);
            // Expects responseData.app_response inside the root object; a missing key throws and
            // is logged by the catch below.
            JSONObject rootObj = new JSONObject(responseData);
            JSONObject responseObj = rootObj.getJSONObject("responseData");
            JSONObject json = responseObj.getJSONObject("app_response");

            // A retcode field marks an error payload, so no request is sent and the root's retmsg
            // is logged instead.
            if (null != json && !json.has("retcode")) {
                // Each PayReq field is copied from the matching app_response key, and the request
                // goes out through the activity's wxApi.
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                req.extData = "app data";
                webActivity.wxApi.sendReq(req);
            } else {
                Log.d("PAY_GET", "返回错误" + rootObj.getString("retmsg"));
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
        }
    }

    @JavascriptInterface /** 支付宝H5页面支付 */
    public void alipay(String url) {
        // 替换url中的 "&amp;"
        String newUrl = url.replaceAll("&amp;", "&");
        // The PayTask is created here with the activity and handed to H5PayRunnable, which runs on
        // the new thread so the payment does not block the UI thread.
        final PayTask alipayTask = new PayTask(webActivity); // 初始化一个PayTask对象
        // The empty check is on the original url; an empty string starts no thread.
        if (!TextUtils.isEmpty(url)) {
            new Thread(new H5PayRunnable(this, newUrl, alipayTask)).start();
        }
    }
}
