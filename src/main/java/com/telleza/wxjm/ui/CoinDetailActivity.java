/*
 * Shows the coin detail screen: it inflates ac_coin_detail, sets the title text and passes -1 as
 * the left title icon.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;

import com.telleza.wxjm.R;

public class CoinDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_coin_detail);
        setTitleMiddleText("金币明细");
        setTitleLeftIcon(-1);

    }

}
