package com.telleza.wxjm.ui;

import android.os.Bundle;

/**
 * Only sets its layout; no data or listeners are set up here.
 */
public class ShopDetialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968653);
    }
}
