/*
 * Shows the activity_shop_detial layout with no further setup.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import com.telleza.wxjm.R;

public class ShopDetialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detial);
    }
}
