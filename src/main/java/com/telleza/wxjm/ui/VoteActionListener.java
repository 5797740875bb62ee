/*
 * Turns a delete action on a row into a CidSubscriptionManager call chosen by activity.voteType.
 * Type 1 calls subscribe with MyVoteDeleteCallback, type 2 calls unsubscribe with
 * MyEventDeleteCallback, and any other type does nothing. The row position is passed to the
 * callback.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.manager.CidSubscriptionManager;
import com.telleza.wxjm.ui.adapter.DeleteListener;

class VoteActionListener implements DeleteListener {

    final VoteAndActivity activity;

    VoteActionListener(VoteAndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(String cid, int position) {
        if (activity.voteType == 1) {
            CidSubscriptionManager.getInstance().subscribe(cid, new MyVoteDeleteCallback(this, position));
        } else {
            if (activity.voteType == 2) {
                CidSubscriptionManager.getInstance().unsubscribe(cid, new MyEventDeleteCallback(this, position));
            }
        }
    }
}
