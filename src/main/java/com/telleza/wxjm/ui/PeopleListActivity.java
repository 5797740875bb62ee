/*
 * Hosts two list fragments in a ViewPager under a fixed two-tab TabLayout, with custom tab views
 * whose text is bold for the selected tab. Tab selection moves the pager, and
 * PeopleTabPageChangeListener handles pager changes. The titles array and the fragments list are
 * indexed together, so position 0 is the follow list and 1 the fans list. Tab margins are adjusted
 * by reflection after the tabs exist.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.adapter.SimpleFragmentPagerAdapter;
import com.telleza.wxjm.ui.fragment.FollowListFragment;
import com.telleza.wxjm.ui.fragment.PagedListFragment;
import com.telleza.wxjm.log.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class PeopleListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    TabLayout tabLayout;
    ViewPager pager;

    private SimpleFragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    private String[] titles;

    private int startPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_list);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        pager = (ViewPager) findViewById(R.id.pager);
        // Only 1 opens on the second tab; 0, a missing extra or any other value leaves the first
        // tab showing.
        startPosition = getIntent().getIntExtra("pos", 0);
        initViews();
    }

    private void initViews() {
        setTitleMiddleText("通讯录");
        setTitleLeftIcon(R.drawable.ic_back);
        setTitleDivider(R.color.skin_red);
        fragments.add(new FollowListFragment());
        fragments.add(new PagedListFragment());
        // Titles must stay in the same order and count as fragments, since boldTab and unboldTab
        // index titles by the tab position.
        titles = new String[]{"我的关注", "我的粉丝"};

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        setupTabs(tabLayout);
        tabLayout.addOnTabSelectedListener(this);
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        // Must run after setupTabs, since it changes the tab views that setupTabs has just added
        // to the strip.
        setTabMargins(tabLayout);
        pager.addOnPageChangeListener(new PeopleTabPageChangeListener(this));

        // Selecting tab 1 also fires onTabSelected, which bolds it and unbolds tab 0 through
        // onTabUnselected.
        if (startPosition == 1) {
            pager.setCurrentItem(1);
            tabLayout.getTabAt(1).select();
        }
    }

    private void setupTabs(TabLayout tabs) {
        tabs.removeAllTabs();
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab oneTab = tabs.newTab();
            View v = LayoutInflater.from(this).inflate(R.layout.p_tab_layout, null);
            TextView tvTab1 = (TextView) v.findViewById(R.id.tvTab);
            tvTab1.setText(titles[i]);
            oneTab.setCustomView(v);
            tabs.addTab(oneTab);

            // Tab 0 starts bold because it is selected by default, and the initial selection does
            // not go through onTabSelected.
            if (i == 0) {
                tvTab1.getPaint().setFakeBoldText(true);
            }
        }
    }

    public void setTabMargins(TabLayout tabLayout) {
        try {
            // Reads the TabLayout's private "mTabStrip" field; if the field is not found or not
            // accessible, the exception is printed and the tabs keep their default layout.
            Field field = tabLayout.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) field.get(tabLayout);

            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View child = linearLayout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // Each tab gets a zero width with weight 1, so the tabs share the width equally,
                // with 50 dp margins on both sides.
                layoutParams.setMargins(DensityUtil.dpToPx(50), 0, DensityUtil.dpToPx(50), 0);
                child.setLayoutParams(layoutParams);

                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moving the pager here keeps it in step with a tab tap; the bold styling is rebuilt for
        // the new tab.
        int position = tab.getPosition();
        boldTab(position, tabLayout);
        pager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        unboldTab(tab.getPosition(), tabLayout);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void boldTab(int position, TabLayout tableLayout) {
        TabLayout.Tab tab = tableLayout.getTabAt(position);

        if (tab != null) {
            // The custom view is cleared and a fresh one is inflated, so only the bold flag
            // differs between boldTab and unboldTab.
            tab.setCustomView(null);

            View v = LayoutInflater.from(this).inflate(R.layout.p_tab_layout, null);
            TextView tvTab = (TextView) v.findViewById(R.id.tvTab);
            tvTab.setText(titles[position]);
            tvTab.getPaint().setFakeBoldText(true);
            tab.setCustomView(v);
        }
    }

    private void unboldTab(int position, TabLayout tableLayout) {
        TabLayout.Tab tab = tableLayout.getTabAt(position);

        if (tab != null) {
            tab.setCustomView(null);

            View v = LayoutInflater.from(this).inflate(R.layout.p_tab_layout, null);
            TextView tvTab = (TextView) v.findViewById(R.id.tvTab);
            tvTab.setText(titles[position]);
            tvTab.getPaint().setFakeBoldText(false);
            tab.setCustomView(v);
        }
    }
}
