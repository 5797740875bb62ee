/*
 * Swipe listener that TopicAdapter.generateView adds to each topic row. It holds that adapter for
 * its callbacks.
 */
package com.telleza.wxjm.ui.adapter;

import com.daimajia.swipe.SwipeLayout;

class TopicSwipeListener extends com.daimajia.swipe.SimpleSwipeListener {

    final TopicAdapter topicAdapter;
    TopicSwipeListener(TopicAdapter adapter) {
        topicAdapter = adapter;
    }

    @Override
    public void onOpen(SwipeLayout swipeLayout) {

    }
}
