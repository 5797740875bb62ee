/*
 * When a delete request succeeds, removes the row at the stored position from the activity's
 * adapter, calls closeAllItems and refreshes the list; failure changes nothing.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.manager.RequestCallback;

class MyEventDeleteCallback implements RequestCallback {
    final VoteActionListener adapter;
    final int position;

    MyEventDeleteCallback(VoteActionListener voteActionListener, int position) {
        this.adapter = voteActionListener;
        this.position=position;
    }
    @Override
    public void onSuccess() {
        // The position was captured when the callback was created, and it is used as is here.
        adapter.activity.adapter.getItems().remove(position);
        adapter.activity.adapter.closeAllItems();
        adapter.activity.adapter.notifyDataSetChanged();

    }

    @Override
    public void onFailure() {

    }
}
