/*
 * Runs on the UI thread after the image work: it sends the model through WeiboManager and then
 * dismisses the loading indicator.
 */
package com.telleza.wxjm.manager;

import cn.rentevik.platform.WeiboManager;

class WeiboSendRunnable implements Runnable {
    final WeiboShareTask task;

    WeiboSendRunnable(WeiboShareTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WeiboManager.getInstance(task.helper.activity).sendMessage(task.helper.activity, task.shareModel);
        task.helper.activity.dismissLoading();
    }
}
