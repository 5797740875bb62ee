/*
 * Sends an H5 payment URL through the Alipay SDK PayTask and reports the result to the shop web
 * activity's handler as a message number. The result code of the payment result decides which
 * message is sent. The UI reacts to the handler message, not to this runnable.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

class H5PayRunnable implements Runnable {
    final ShopJsBridge host;
    final PayTask payTask;
    final String payUrl;

    H5PayRunnable(ShopJsBridge host, String payUrl, PayTask payTask) {
        this.host = host;
        this.payUrl = payUrl;
        this.payTask = payTask;
    }

    @Override
    public void run() {
        System.out.println("payTask:::" + payUrl);
        H5PayResultModel result = payTask.h5Pay(payUrl, true);

        if (!TextUtils.isEmpty(result.getResultCode())) {

            String resultStatus = result.getResultCode();
            // Each known code maps to one message: 9000 sends 1, 8000 sends 2, 4000 sends 3, 6001
            // sends 4 and 6002 sends 5. Any other non-empty code sends no message.
            if (resultStatus.equals("9000")) {
                host.webActivity.handler.sendEmptyMessage(1);
            } else if (resultStatus.equals("8000")) {
                host.webActivity.handler.sendEmptyMessage(2);
            } else if (resultStatus.equals("4000")) {
                host.webActivity.handler.sendEmptyMessage(3);
            } else if (resultStatus.equals("6001")) {
                host.webActivity.handler.sendEmptyMessage(4);
            } else if (resultStatus.equals("6002")) {
                host.webActivity.handler.sendEmptyMessage(5);
            }
        } else {
            // A null or empty result code sends message 6.
            host.webActivity.handler.sendEmptyMessage(6);
        }

    }


}
