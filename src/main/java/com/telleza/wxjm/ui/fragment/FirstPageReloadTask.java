/*
 * FollowListFragment.loadData posts this task when data is already listed. It calls
 * requestPage(true), so the response replaces the list.
 */
package com.telleza.wxjm.ui.fragment;

/**
 * 延迟后以刷新方式重新请求数据
 */
class FirstPageReloadTask implements Runnable {

    final FollowListFragment fragment;

    FirstPageReloadTask(FollowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestPage(true);
    }

}
