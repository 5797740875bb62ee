/*
 * Tag adapter for a FlowLayout that inflates one store_tag_item TextView per position. The text
 * comes from the activity's storeDetail.extend.label at that position, not from the item object
 * passed in, so both lists must be in the same order.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;
import com.telleza.wxjm.R;

class StoreTagAdapter extends TagAdapter
{
    final StoreDetailActivity activity;

    StoreTagAdapter(StoreDetailActivity storedetailactivity, List list)
    {
        super(list);
        activity = storedetailactivity;
    }

    public View getView(FlowLayout flowlayout, int i, Object o)
    {
        TextView textview = (TextView)activity.inflater3.inflate(R.layout.store_tag_item, flowlayout, false);
        textview.setText(activity.storeDetail.extend.label.get(i));
        return textview;
    }
}
