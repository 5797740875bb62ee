/*
 * Shows nearby people and nearby posts for a given location in two tabs backed by a ViewPager.
 * launch passes the longitude and latitude as extras. onCreate validates them and closes the
 * activity if either is missing, otherwise it builds both fragments with the coordinates. The
 * title bar's right icon opens a gender filter dialog for the people tab, and requestNearbyUsers
 * sends a position-clearing request.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.ui.adapter.ArrayFragmentPagerAdapter;
import com.telleza.wxjm.ui.fragment.NearbyPeopleFragment;
import com.telleza.wxjm.ui.fragment.NearbyPostsFragment;
import com.telleza.wxjm.ui.view.NearbyDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NearbyActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    private double longitude, latitude;
    private ArrayFragmentPagerAdapter pagerAdapter;
    NearbyDialog dialog;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The keys "lon" and "lat" must match the ones read in readExtras.
     */
    public static void launch(Context context, double lon, double lat) {
        // FLAG_ACTIVITY_NEW_TASK allows a non-Activity context to start this screen.
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        Intent intent = new Intent(context, NearbyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);

        viewPager = (ViewPager) this.findViewById(R.id.content);
        tabLayout = (TabLayout) this.findViewById(R.id.tabs);
        boolean b = readExtras();
        if (!b) {
            // Missing coordinates end the activity before any views are set up.
            this.finish();
        } else {
            initViews();
        }
    }

    private boolean readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // -1 doubles as the missing-value marker, so a real coordinate of exactly -1.0 is also
            // rejected. For example, lon -1.0 makes readExtras return false and the activity
            // finishes.
            longitude = bundle.getDouble("lon", -1);
            if (longitude == -1) {
                return false;
            }
            latitude = bundle.getDouble("lat", -1);
            if (latitude == -1) {
                return false;
            }
            // True only when both values are present and neither equals -1.
            return true;
        }
        return false;
    }

    private void initViews() {
        this.setTitleLeftIcon(R.drawable.ic_back);
        this.setTitleMiddleText("附近的人");
        this.setTitleRightIcon(R.drawable.ic_settings);
        this.setTitleDivider(R.color.tab_selected_color);

        String[] titles = new String[] { "附近的人", "附近动态" };
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The fragment order must match titles and onRightClick, where index 0 is the people
        // fragment.
        fragments.add(NearbyPeopleFragment.newInstance(longitude, latitude));
        fragments.add(NearbyPostsFragment.newInstance(longitude, latitude));
        pagerAdapter = new ArrayFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's titles. adjustTabStrip must run
        // after it, or the strip has no children to adjust.
        tabLayout.setupWithViewPager(viewPager);

        adjustTabStrip(tabLayout);
    }

    // Gives every tab an equal width with fixed side margins via the private tab strip.
    public void adjustTabStrip(TabLayout tabs) {
        try {
            // getDeclaredField looks only at the runtime class, so the field is found only when
            // tabs is exactly the TabLayout class that declares mTabStrip.
            Field field = tabs.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) field.get(tabs);
            for (int i=0; i<linearLayout.getChildCount(); i++) {
                View child = linearLayout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // A width of 0 with weight 1 gives each tab an equal share of the strip. For
                // example, two tabs each get half the width left after their 28 dp side margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                layoutParams.setMargins(DensityUtil.dp2px(28), 0, DensityUtil.dp2px(28), 0);
                child.setLayoutParams(layoutParams);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            // If the field is missing or inaccessible, the stack trace is printed and the tabs
            // keep their default layout.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRightClick() {
        int currentItem = viewPager.getCurrentItem();
        // Only the people tab (index 0) reacts to the settings icon. On the posts tab the click
        // does nothing.
        if (currentItem == 0) {
            // The cast relies on index 0 of the fragments list being the NearbyPeopleFragment.
            NearbyPeopleFragment peopleFragment = (NearbyPeopleFragment)
                    pagerAdapter.getItem(currentItem);
            // The dialog is created once and reused. Its callback is replaced on each click so it
            // targets the current people fragment.
            if (dialog == null) {
                dialog = NearbyDialog.create(this);
            }
            dialog.setCallback(new NearbyGenderPickListener(this, peopleFragment));
            dialog.show();
        }
    }

    final void requestNearbyUsers() {
        HashMap params = new HashMap();
        // Posts empty parameters to ApiUrls.userClearPosition, the position-clearing endpoint,
        // with no response key.
        NearbyClearRequest requestClearLoc = new NearbyClearRequest(this, 1,
                ApiUrls.userClearPosition, "", params);
        requestClearLoc.execute();
    }
}
