/*
 * Closes the feedback screen when run, reaching the activity through the submit request that
 * scheduled it.
 */
package com.telleza.wxjm.ui;

class FeedBackFinishTask implements Runnable {

    final FeedBackSubmitRequest request;

    FeedBackFinishTask(FeedBackSubmitRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.activity.finish();
    }
}
