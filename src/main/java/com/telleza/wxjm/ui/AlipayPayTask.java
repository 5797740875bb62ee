/*
 * Runs one Alipay H5 payment off the UI thread and reports the outcome to the owning activity's
 * handler as a message code, without touching any view itself. PayJsBridge.alipay builds it with
 * the order string and a PayTask, then starts it on a new Thread. run() blocks in h5Pay and then
 * sends at most one message. The codes 1 to 6 it sends are the cases PaymentResultHandler switches
 * on.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {
    final PayJsBridge bridge;
    final String orderString;
    final PayTask payTask;

    AlipayPayTask(PayJsBridge bridge, String orderString, PayTask payTask) {
        this.bridge = bridge;
        this.orderString = orderString;
        this.payTask = payTask;
    }

    @Override
    public void run() {
        System.out.println("payTask:::" + orderString);
        com.alipay.sdk.util.H5PayResultModel result = payTask.h5Pay(orderString, true);
        // A null or empty result code sends message 6. A non-empty code outside the five listed
        // below, for example 5000, sends no message at all.
        if (!TextUtils.isEmpty(result.getResultCode())) {

            // Map the Alipay result status to a handler message
            String status = result.getResultCode();
            if (status.equals("9000")) {
                bridge.activity.handler.sendEmptyMessage(1);
            } else if (status.equals("8000")) {
                bridge.activity.handler.sendEmptyMessage(2);
            } else if (status.equals("4000")) {
                bridge.activity.handler.sendEmptyMessage(3);
            } else if (status.equals("6001")) {
                bridge.activity.handler.sendEmptyMessage(4);
            } else if (status.equals("6002")) {
                bridge.activity.handler.sendEmptyMessage(5);
            }
        } else {
            bridge.activity.handler.sendEmptyMessage(6);
        }
    }
}
