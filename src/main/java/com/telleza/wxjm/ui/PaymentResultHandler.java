/*
 * Turns the payment codes posted by AlipayPayTask into user feedback on CusWebViewActivity. Code 1
 * shows a toast, closes the activity and opens MyOrderActivity. Codes 2 to 6 only show a toast,
 * and 3 and 6 share the same failure text. Any other code is ignored.
 */
package com.telleza.wxjm.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class PaymentResultHandler extends Handler {
    final CusWebViewActivity activity;

    PaymentResultHandler(CusWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                activity.showToast("支付成功");
                activity.finish();
                activity.startActivity(new Intent(activity, MyOrderActivity.class));
                break;
            }
            case 2: {
                activity.showToast("正在处理中");
                break;
            }
            case 3: {
                activity.showToast("支付失败");
                break;
            }
            case 4: {
                activity.showToast("支付取消");
                break;
            }
            case 5: {
                activity.showToast("网络连接出错");
                break;
            }
            case 6: {
                activity.showToast("支付失败");
            }
            default:
                break;
        }
    }
}
