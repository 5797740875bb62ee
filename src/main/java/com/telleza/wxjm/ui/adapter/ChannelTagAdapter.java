/*
 * Flow-layout tag adapter that inflates one single-tag TextView per entry and labels it with a
 * LifeChannel name taken from the owning HomeAdapter.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.LifeChannel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class ChannelTagAdapter extends TagAdapter{
    final HomeAdapter owner;

    ChannelTagAdapter(HomeAdapter owner, List list) {
        super(list);
        this.owner = owner;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        TextView view = (TextView) (owner.inflater.inflate(R.layout.flow_single_tag, parent, false));
        // The item object passed in is ignored; the label comes from owner.tagList at the same
        // position, so that list must match the list given to the constructor in size and order.
        view.setText(((LifeChannel) owner.tagList.get(position)).getName());
        return view;
    }
}
