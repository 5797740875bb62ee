/*
 * Turns payment result codes, posted as Message.what, into toasts on ShopWebViewActivity. They run
 * on the Looper of the thread that created the handler.
 */
package com.telleza.wxjm.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 结果信息回调处理
 */
class PayStatusHandler extends Handler {

    final ShopWebViewActivity webActivity;

    PayStatusHandler(ShopWebViewActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only codes 1 to 6 are handled, and any other value is ignored; codes 3 and 6 show the
        // same failure text.
        switch (msg.what) {
            // Only this case leaves the page: it finishes the shop activity and opens
            // MyOrderActivity.
            case 1: {
                webActivity.showToast("支付成功");
                webActivity.finish();
                webActivity.startActivity(new Intent(webActivity, MyOrderActivity.class));
                break;
            }
            case 2: {
                webActivity.showToast("正在处理中");
                break;
            }
            case 3: {
                webActivity.showToast("支付失败");
                break;
            }
            case 4: {
                webActivity.showToast("支付取消");
                break;
            }
            case 5: {
                webActivity.showToast("网络连接出错");
                break;
            }
            case 6: {
                webActivity.showToast("支付失败");
                break;
            }
            default: {
                break;
            }
        }
    }
}
