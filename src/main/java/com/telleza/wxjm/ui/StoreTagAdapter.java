package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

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
        TextView textview = (TextView)activity.inflater3.inflate(0x7f040119, flowlayout, false);
        textview.setText(activity.storeDetail.extend.label.get(i));
        return textview;
    }
}
