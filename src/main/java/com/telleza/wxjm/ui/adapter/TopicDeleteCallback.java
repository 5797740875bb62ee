/*
 * Finishes a topic deletion once the unfavorite request succeeds; a failure changes nothing.
 */
package com.telleza.wxjm.ui.adapter;

import android.app.Activity;

import com.telleza.wxjm.manager.FavoriteResultCallback;

class TopicDeleteCallback implements FavoriteResultCallback {

    final TopicDeleteClickListener listener;

    TopicDeleteCallback(TopicDeleteClickListener listener) {
        this.listener = listener;
    }

    /**
     * The topic is removed before updateEmptyState so the empty check sees the new size. The cast
     * requires the context to be an Activity, which reports RESULT_OK to its caller.
     */
    @Override
    public void onSuccess() {
        // 删除成功
        listener.adapter.topics.remove(listener.position);
        // 更新空视图
        listener.adapter.updateEmptyState();
        // 刷新数据
        listener.adapter.notifyDataSetChanged();
        // 通过Activity的Result通知
        ((Activity) listener.adapter.context).setResult(Activity.RESULT_OK);
    }

    @Override
    public void onFailure() {
    }

}
