/*
 * Blocks sharing of a post whose ops flag is false, showing a toast instead. Otherwise it asks the
 * adapter to show its share sheet, which fills in missing content and share URL first.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.telleza.wxjm.data.model.group.PostDetail;

/** 分享点击监听器 */
class ShareClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final PostDetail detail;

    ShareClickListener(PostAdapter adapter, PostDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (!detail.ops) {
            Toast.makeText(adapter.context, "您的帖子还未通过审核，不能分享", Toast.LENGTH_SHORT).show();
            return;
        }

        adapter.showShareDialog(detail);
    }
}
