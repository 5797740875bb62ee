/*
 * Item click listener for MyAttentionActivity's list; its onItemClick does nothing, and it only
 * keeps a reference to the owning activity.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击监听，点击时不做处理。
 */
class AttentionItemClickListener implements AdapterView.OnItemClickListener {
    final MyAttentionActivity owner;

    AttentionItemClickListener(MyAttentionActivity outer) {
        this.owner = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
    }
}
