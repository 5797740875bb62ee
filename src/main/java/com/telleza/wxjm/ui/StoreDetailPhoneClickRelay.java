/*
 * ButterKnife debounced listener: each click that passes the debounce reaches doClick, which
 * passes the clicked view to the activity's onClick. The binder field is kept but not read here.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreDetailPhoneClickRelay extends DebouncingOnClickListener
{
    final StoreDetailActivity$$ViewBinder binder;
    final StoreDetailActivity activity;

    StoreDetailPhoneClickRelay(StoreDetailActivity$$ViewBinder storedetailactivity$$viewbinder, StoreDetailActivity storedetailactivity)
    {
        super();
        binder = storedetailactivity$$viewbinder;
        activity = storedetailactivity;
    }

    public void doClick(View view)
    {
        activity.onClick(view);
    }
}
