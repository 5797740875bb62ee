/*
 * Shows the static activity_collect layout.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telleza.wxjm.R;

public class MyCollectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
    }
}
