/*
 * Opens the strategy list for the tapped tag. It looks the tag up by position in HomeAdapter's
 * tagList and passes on the tag's id, name, type fields and both name fields.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import com.telleza.wxjm.data.model.LifeChannel;
import com.telleza.wxjm.ui.StrategyListActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class StrategyTagClickListener implements TagFlowLayout.OnTagClickListener {
    final HomeAdapter adapter;

    StrategyTagClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Every entry in tagList must be a LifeChannel, and the position must match the flow
        // layout's order, or the cast or the get throws.
        StrategyListActivity.start(adapter.context, ((LifeChannel) adapter.tagList.get(position)).getId(),
                ((LifeChannel) adapter.tagList.get(position)).getName(),
                ((LifeChannel) adapter.tagList.get(position)).type,((LifeChannel) adapter.tagList.get(position)).types,
                ((LifeChannel) adapter.tagList.get(position)).m_name,
                ((LifeChannel) adapter.tagList.get(position)).s_name);
        // Returning true marks the tap as handled by this listener.
        return true;
    }
}
