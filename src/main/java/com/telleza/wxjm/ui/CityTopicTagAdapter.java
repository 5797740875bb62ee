/*
 * Renders each city-circle topic as a tag view inflated from layout_tag through the activity's
 * inflater2, with the title wrapped in hash marks.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.network.volley.HttpResult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 城市圈话题适配器
 */
class CityTopicTagAdapter extends TagAdapter {

    final CityTopicRequest parentRequest;
    final HttpResult result;

    CityTopicTagAdapter(CityTopicRequest parentRequest, List list, HttpResult result) {
        super(list);
        this.parentRequest = parentRequest;
        this.result = result;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Inflated with attachToRoot false, so the view comes back unattached for the flow layout
        // to place.
        TextView tv = (TextView) parentRequest.posterActivity.inflater2.inflate(R.layout.layout_tag, parent, false);
        // The title is read from the response data at this position, not from the o argument; a
        // title Food is shown as #Food#.
        tv.setText("#" + ((CityTopic) ((List) result.data).get(position)).getTitle() + "#");
        return tv;
    }
}
