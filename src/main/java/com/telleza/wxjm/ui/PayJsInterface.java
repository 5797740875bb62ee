/*
 * Object exposed to page JavaScript with two payment entry points. wxpay parses the page's JSON
 * reply, copies the fields of its responseData.app_response object into a WeChat PayReq and sends
 * it through the activity's WeChat API; alipay hands an H5 pay URL to AlipayH5Task on a new
 * thread. wxpay only logs failures and reports nothing back to the page.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

final class PayJsInterface {
	final TranslucentWebViewActivity activity;

	PayJsInterface(TranslucentWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@JavascriptInterface
	public void wxpay(String obj) {
		try {
			System.out.println("payTask:::" + obj);
			JSONObject jsonObj = new JSONObject(obj);
			JSONObject appResponse = jsonObj.getJSONObject("responseData")
					.getJSONObject("app_response");
			// A retcode key inside app_response marks an error reply; its message is read from
			// retmsg at the top level of the JSON.
			if (appResponse == null || appResponse.has("retcode")) {
				Log.d("PAY_GET",
						"返回错误" + jsonObj.getString("retmsg"));
				return;
			}
			PayReq payReq = new PayReq();
			payReq.appId = appResponse.getString("appid");
			payReq.partnerId = appResponse.getString("partnerid");
			payReq.prepayId = appResponse.getString("prepayid");
			payReq.nonceStr = appResponse.getString("noncestr");
			payReq.timeStamp = appResponse.getString("timestamp");
			payReq.packageValue = appResponse.getString("package");
			payReq.sign = appResponse.getString("sign");
			payReq.extData = "app data";
			activity.wxApi.sendReq(payReq);
		} catch (Exception e) {
			Log.e("PAY_GET", "异常：" + e.getMessage());
		}
	}

	@JavascriptInterface
	public void alipay(String h5PayUrl) {
		// The URL may arrive HTML-escaped, so each &amp; is turned back into & before the SDK sees
		// it.
		h5PayUrl = h5PayUrl.replaceAll("&amp;", "&");
		PayTask payTask = new PayTask(activity);
		if (!TextUtils.isEmpty(h5PayUrl)) {
			new Thread(new AlipayH5Task(this, h5PayUrl, payTask)).start();
		}
	}
}
