/*
 * Object whose @JavascriptInterface methods a page in CusWebViewActivity can call. wxpay turns a
 * server response into a WeChat PayReq, alipay starts an AlipayPayTask thread, delete_order
 * reloads the order list and pop closes the screen. WebView runs these calls on a background
 * thread, which is why delete_order posts its work with runOnUiThread.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

final class PayJsBridge {

    final CusWebViewActivity activity;

    PayJsBridge(CusWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void wxpay(String payData) {
        try {
            System.out.println("payTask:::" + payData);
            JSONObject json = new JSONObject(payData);
            // Expects {"responseData":{"app_response":{...}}}. A missing level, a missing field or
            // malformed JSON throws, is logged in the catch, and no request is sent. A retcode key
            // inside app_response marks an error reply.
            JSONObject resultJson = json.getJSONObject("responseData").getJSONObject("app_response");
            if (resultJson != null && !resultJson.has("retcode")) {
                PayReq req = new PayReq();
                // Each PayReq field is copied from the app_response key named next to it, so all
                // seven keys must be present.
                req.appId = resultJson.getString("appid");
                req.partnerId = resultJson.getString("partnerid");
                req.prepayId = resultJson.getString("prepayid");
                req.nonceStr = resultJson.getString("noncestr");
                req.timeStamp = resultJson.getString("timestamp");
                req.packageValue = resultJson.getString("package");
                req.sign = resultJson.getString("sign");
                req.extData = "app data";
                activity.wxApi.sendReq(req);
            } else {
                Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void alipay(String payData) {
        // Undoes HTML escaping of ampersands, so a=1&amp;b=2 becomes a=1&b=2 before the order
        // string reaches the SDK. An empty string starts no thread.
        payData = payData.replaceAll("&amp;", "&");
        PayTask payTask = new PayTask(activity);
        if (!TextUtils.isEmpty(payData)) {
            Thread payThread = new Thread(new AlipayPayTask(this, payData, payTask));
            payThread.start();
        }
    }


    @JavascriptInterface
    public void delete_order() {
        activity.runOnUiThread(new OrderListLoadRunnable(activity, "https://shop.example/web/shop/myOrders"));
    }


    @JavascriptInterface
    public void pop() {
        activity.showToast("举报成功");
        activity.finish();
    }
}
