/*
 * Shows a map fragment chosen by the "key_type" intent extra. A value of 0 or no extras shows
 * PoiMapFragment, and any other value shows MultiPoiMapFragment. The intent's extras bundle is
 * passed on as the fragment's arguments.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.fragment.MultiPoiMapFragment;
import com.telleza.wxjm.ui.fragment.PoiMapFragment;

public class MainMapEnterActivity extends BaseActivity {
    private int mType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_map_enter);

        showMapFragment();
    }

    private void showMapFragment() {
        Bundle bundle = getIntent().getExtras();
        // b is true exactly when mType is 0. That includes a null bundle, because mType keeps its
        // initial 0.
        boolean b = false;
        if (bundle != null) {
            mType = bundle.getInt("key_type", 0);
        }
        if (mType == 0) {
            b = true;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (b) {
            PoiMapFragment poiMapFragment = new PoiMapFragment();
            poiMapFragment.setArguments(bundle);
            // replace swaps out whatever currently sits in fragment_container, so only one map
            // fragment is ever shown there.
            fragmentTransaction.replace(R.id.fragment_container, poiMapFragment);
        } else {
            MultiPoiMapFragment multiPoiMapFragment = new MultiPoiMapFragment();
            multiPoiMapFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fragment_container, multiPoiMapFragment);
        }
        fragmentTransaction.commit();
    }
}
