/*
 * Runs on the UI thread after the image fetch: type 0 sends to a friend, type 1 sends to the
 * timeline, and any other type sends nothing. Loading is dismissed in every case.
 */
package com.telleza.wxjm.manager;

class WechatSendRunnable implements Runnable {
    final WechatShareTask task;

    WechatSendRunnable(WechatShareTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (0 == task.shareType) {
            task.helper.sendWechatFriend(task.shareModel);
        } else if (1 == task.shareType) {
            task.helper.sendWechatTimeline(task.shareModel);
        }
        task.helper.activity.dismissLoading();
    }
}
