/*
 * Callback that marks the host's post as tipped and makes the tip layout and its text visible in
 * the host's holder. Both are reached through the AwardClickListener it was built with.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.ui.view.ActionCallback;

class TipVisibilityListener implements ActionCallback {

    final AwardClickListener host;

    TipVisibilityListener(AwardClickListener host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.adapter.posterContent.is_tip = true;
        host.holder.tipLayout.setVisibility(View.VISIBLE);
        host.holder.tipText.setVisibility(View.VISIBLE);
    }
}
