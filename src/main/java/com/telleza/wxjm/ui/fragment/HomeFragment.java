/*
 * Home screen fragment that stacks two looping focus-image banners, two tab rows carrying the same
 * three titles, and a pager of three content fragments. Selecting a tab in either row moves the
 * content pager. The pager's TabPageListener then selects that index in both rows, so one tab
 * change usually produces an onTabSelected call per row, and onTabSelected uses two flags to
 * switch headers. initViews depends on onCreate having made the banner adapters. A floating button
 * returns the current page to its top and expands the app bar, and the search bar opens the search
 * screen.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.event.ScrollTopEvent;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.ui.MainActivity;
import com.telleza.wxjm.ui.SearchActivity;
import com.telleza.wxjm.ui.adapter.SimpleFragmentPagerAdapter;
import com.telleza.wxjm.ui.widget.DisallowViewPager;
import com.telleza.wxjm.ui.widget.HackyViewPager;
import com.telleza.wxjm.ui.widget.RoundPointersLineView;
import com.telleza.wxjm.log.DensityUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements TabLayout.OnTabSelectedListener,View.OnClickListener {

   ImageView headerImage;

    RelativeLayout firstHeader;
    RelativeLayout secondHeader;
    TabLayout primaryTabs;
    TabLayout secondaryTabs;
    LinearLayout tabContainer;
    HackyViewPager contentPager;
    FloatingActionButton scrollTopButton;
    RelativeLayout searchBar;
    AppBarLayout appBar;
    private SimpleFragmentPagerAdapter pagerAdapter;
    private String[] tabTitles;
    private DelayedTaskQueue hostHelper = new DelayedTaskQueue();
    /**
     * Content pages in pager order. onClick casts by index, so entries 0, 1 and 2 must stay
     * ChannelTabsFragment, CityLifeFragment and TvLiveListFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 将循环ViewPager中的位置（首尾各多一页）换算为真实banner中的位置
     */
    int wrapIndex(int i, int m, boolean looping) {
        // m is the real image count. With m = 3 and looping on, 0 gives 2, 1 to 3 give 0 to 2, and
        // any i above m gives 0. Without looping, i is returned unchanged.
        if (looping) {

            if (i == 0) {
                i = m - 1;
            } else if (i > m) {
                i = 0;
            }else {
                i = i - 1;
            }
        }
        return i;
    }

    /**
     * Defers to the content page now shown when it is a BaseFragment, so the home screen reports
     * its visible page's lazy-load setting. Until contentPager is set in initViews, it falls back
     * to the base behaviour.
     */
    @Override
    public boolean isLazyLoad() {
        boolean res = false;
        if (fragments != null && contentPager != null) {
            Fragment f = fragments.get(contentPager.getCurrentItem());
            if (f instanceof BaseFragment) {
                res = ((BaseFragment) f).isLazyLoad();
            } else {
                res = super.isLazyLoad();
            }
        } else {
            res = super.isLazyLoad();
        }
        return res;
    }

    /**
     * Banner state shared with the page listeners. Counts are real image counts; each looping flag
     * is true only for more than one image and is set by the setup methods.
     */
    int topBannerCount;
    boolean topBannerLooping = false;
    int bottomBannerCount;
    boolean bottomBannerLooping = false;
    DisallowViewPager topBannerPager;
    DisallowViewPager bottomBannerPager;
    TextView topBannerTitle;
    TextView bottomBannerTitle;
    RoundPointersLineView topBannerIndicator;
    RoundPointersLineView bottomBannerIndicator;
    HomeFocusImageAdapter topBannerAdapter;
    HomeFocusImageAdapter bottomBannerAdapter;

    /**
     * Binds each banner pager to the adapter made in onCreate and to its page listener, then runs
     * the setup methods. These read the image count the adapter holds at call time.
     */
    void initBanners() {
        topBannerPager = (DisallowViewPager) rootView.findViewById(R.id.top_banner_pager);
        bottomBannerPager = (DisallowViewPager) rootView.findViewById(R.id.bottom_banner_pager);
        topBannerTitle = (TextView) rootView.findViewById(R.id.top_banner_title);
        bottomBannerTitle = (TextView) rootView.findViewById(R.id.bottom_banner_title);
        topBannerIndicator = (RoundPointersLineView) rootView.findViewById(R.id.top_banner_indicator);
        bottomBannerIndicator = (RoundPointersLineView) rootView.findViewById(R.id.bottom_banner_indicator);
        topBannerPager.setAdapter(topBannerAdapter);
        bottomBannerPager.setAdapter(bottomBannerAdapter);
        topBannerPager.setOnPageChangeListener(new TopBannerPageListener(this));
        bottomBannerPager.setOnPageChangeListener(new BottomBannerPageListener(this));
        setupTopBanner(topBannerPager, topBannerAdapter);
        setupBottomBanner(bottomBannerPager, bottomBannerAdapter);

    }

    /**
     * With images present, this shows the first image's title and puts the indicator at 0. For two
     * or more images it turns looping on and moves the pager without animation to page 1, the
     * first real image, because page 0 is then the placeholder copy of the last image. With a
     * single image the pager stays on page 0.
     */
    void setupTopBanner(ViewPager pager, HomeFocusImageAdapter adapter) {
        topBannerCount = adapter.getImageCount();
        if (adapter != null && topBannerCount > 0) {
            topBannerIndicator.setCount(topBannerCount, 0);
            topBannerTitle.setText(adapter.getImage(0).title);
            topBannerLooping = topBannerCount > 1;
            pager.setCurrentItem(topBannerLooping ? 1 : 0, false);
            if (topBannerLooping) {

            }
        }
    }

    /**
     * Same steps as setupTopBanner, applied to the bottom banner's count, looping flag, title and
     * indicator.
     */
    void setupBottomBanner(ViewPager pager, HomeFocusImageAdapter adapter) {
        bottomBannerCount = adapter.getImageCount();
        if (adapter != null && bottomBannerCount > 0) {
            bottomBannerIndicator.setCount(bottomBannerCount, 0);
            bottomBannerTitle.setText(adapter.getImage(0).title);
            bottomBannerLooping = bottomBannerCount > 1;
            pager.setCurrentItem(bottomBannerLooping ? 1 : 0, false);
            if (bottomBannerLooping) {

            }
        }
    }

    public static HomeFragment newInstance() {
        Bundle arguments = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Both banner adapters are made here, before any view exists, because initBanners attaches
     * them in initViews.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBannerAdapter = new HomeFocusImageAdapter(this);
        bottomBannerAdapter = new HomeFocusImageAdapter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        return rootView;
    }

    /**
     * Order matters here. tabTitles is assigned before populateTabs reads it. The tabs are
     * populated before adjustTabStrip reshapes their views. The pager gets its adapter before the
     * listener that syncs the tab rows is added.
     */
    @Override
    public void initViews() {
        firstHeader = (RelativeLayout) rootView.findViewById(R.id.first_header);
        secondHeader = (RelativeLayout) rootView.findViewById(R.id.second_header);
        headerImage = (ImageView) rootView.findViewById(R.id.header_image);
        primaryTabs = (TabLayout) rootView.findViewById(R.id.primary_tabs);
        secondaryTabs = (TabLayout) rootView.findViewById(R.id.secondary_tabs);
        contentPager = (HackyViewPager) rootView.findViewById(R.id.content_pager);
        scrollTopButton = (FloatingActionButton) rootView.findViewById(R.id.scroll_top_button);
        tabContainer = (LinearLayout) rootView.findViewById(R.id.tab_container);
        searchBar = (RelativeLayout) rootView.findViewById(R.id.search_bar);

        scrollTopButton.setOnClickListener(this);
        searchBar.setOnClickListener(this);

        initBanners();
        tabTitles = new String[]{"新闻资讯", "城市生活", "广播电视"};
        primaryTabs.setTabMode(TabLayout.MODE_FIXED);
        secondaryTabs.setTabMode(TabLayout.MODE_FIXED);
        populateTabs(secondaryTabs);
        populateTabs(primaryTabs);
        primaryTabs.addOnTabSelectedListener(this);
        secondaryTabs.addOnTabSelectedListener(this);

        fragments.add(new ChannelTabsFragment());
        fragments.add(new CityLifeFragment());
        fragments.add(new TvLiveListFragment());

        pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // A limit of 2 keeps all three content pages alive, since the pager holds up to two pages
        // on each side of the current one.
        contentPager.setOffscreenPageLimit(2);
        contentPager.setAdapter(pagerAdapter);
        adjustTabStrip(primaryTabs);
        adjustTabStrip(secondaryTabs);

        // The app bar is handed to MainActivity; the cast means this fragment must be hosted by
        // MainActivity.
        appBar =  (AppBarLayout) rootView.findViewById(R.id.app_bar);
        ((MainActivity)activity).setAppBarLayout(appBar);
        contentPager.addOnPageChangeListener(new TabPageListener(this));

    }
    public SimpleFragmentPagerAdapter getPagerAdapter(){
        return pagerAdapter;
    }

    /**
     * Clears the row and adds one tab per title, each built from the tab_custom_view layout. It
     * must run after tabTitles is set, or the loop throws on null.
     */
    void populateTabs(TabLayout tabLayout) {
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View custom = LayoutInflater.from(getActivity()).inflate(R.layout.tab_custom_view, null);
            TextView title = (TextView) custom.findViewById(R.id.tab_title);
            title.setText(tabTitles[i]);
            tab.setCustomView(custom);
            tabLayout.addTab(tab);
        }
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Reaches the TabLayout's private mTabStrip layout by reflection. Every tab view gets zero
     * padding, width 0 with weight 1 so the tabs share the row equally, and 23dp margins on both
     * sides. getDeclaredField only searches the exact runtime class, so a class without that field
     * ends in a printed stack trace, and the tabs keep their default layout.
     */
    public void adjustTabStrip(final TabLayout tabs) {
        try {
            Field tabLayoutField = tabs.getClass().getDeclaredField("mTabStrip");
            tabLayoutField.setAccessible(true);
            LinearLayout tabLayout = (LinearLayout) tabLayoutField.get(tabs);

            for (int i = 0; i < tabLayout.getChildCount(); i++) {
                View tabView = tabLayout.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                // From API 17 the margins are set as start and end so they follow right-to-left
                // layouts; older versions use left and right.
                if (Build.VERSION.SDK_INT >= 17) {
                    layoutParams.setMarginStart(DensityUtil.dipToPx(23.0f));
                    layoutParams.setMarginEnd(DensityUtil.dipToPx(23.0f));
                } else {
                    layoutParams.setMargins(DensityUtil.dipToPx(23.0f), 0, DensityUtil.dipToPx(23.0f), 0);
                }
                tabView.setLayoutParams(layoutParams);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * skipNextSelection flips on every call, so headers change only on every other call. Starting
     * from true, the first call only sets firstSelectionDone and the second flips the flag back.
     * The third and later odd calls show firstHeader for tab 0 or secondHeader for tab 1; tab 2
     * leaves both headers as they are. Every call then rebuilds the tab at that position in both
     * rows and moves the content pager there.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // 这个tab是任意一个当前可见的tab
        if (skipNextSelection) {
            if (firstSelectionDone) {
                int id = tab.getPosition();
                switch (id) {
                    case 0:
                        firstHeader.setVisibility(View.VISIBLE);
                        secondHeader.setVisibility(View.GONE);
                        break;
                    case 1:
                        secondHeader.setVisibility(View.VISIBLE);
                        firstHeader.setVisibility(View.GONE);
                        break;
                }
            }
            firstSelectionDone = true;
            skipNextSelection = false;
        } else {
            skipNextSelection = true;
        }
        int position = tab.getPosition();
        refreshTabView(position, primaryTabs);
        refreshTabView(position, secondaryTabs);
        contentPager.setCurrentItem(position);

    }



    /**
     * Rebuilds the unselected position's tab view in both rows with the same title.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        resetTabView(position, primaryTabs);
        resetTabView(position, secondaryTabs);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Both flags are read and written only by onTabSelected.
     */
    private boolean firstSelectionDone = false;
    private boolean skipNextSelection = true;

    /**
     * Replaces the tab's custom view with a freshly inflated one carrying the same title; a
     * position with no tab is ignored.
     */
    private void refreshTabView(int position, TabLayout tabLayout) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.setCustomView(null);
            View custom = LayoutInflater.from(activity).inflate(R.layout.tab_custom_view, null);
            TextView title = (TextView) custom.findViewById(R.id.tab_title);
            title.setText(tabTitles[position]);
            tab.setCustomView(custom);
        }
    }

    private void resetTabView(int position, TabLayout tabLayout) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.setCustomView(null);
            View custom = LayoutInflater.from(activity).inflate(R.layout.tab_custom_view, null);
            TextView title = (TextView) custom.findViewById(R.id.tab_title);
            title.setText(tabTitles[position]);
            tab.setCustomView(custom);
        }
    }


    /**
     * The scroll-to-top button acts on the content page index. Page 0 posts a ScrollTopEvent on
     * the bus, and expands the app bar when the channel's current inner page yields a fragment.
     * Pages 1 and 2 scroll their list to the first item and expand the app bar, but only once
     * their recyclerView exists.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scroll_top_button) {
            int currentItem = contentPager.getCurrentItem();
            int itemCount = pagerAdapter.getCount();
            // With no pages there is nothing to scroll.
            if (itemCount == 0) {
                return;
            }
            if (currentItem == 0) {
                BusHelper.postEvent(new ScrollTopEvent());
                ChannelTabsFragment fragment = (ChannelTabsFragment) pagerAdapter.getItem(currentItem);
                int pos = fragment.viewPager.getCurrentItem();
                ChannelContentsFragment channelContentsFragment = (ChannelContentsFragment) fragment.pagerAdapter.getItem(pos);
                if(channelContentsFragment != null){
                    appBar.setExpanded(true,true);
                }

            } else if (currentItem == 1) {
                CityLifeFragment fragment = (CityLifeFragment) pagerAdapter.getItem(currentItem);
                if (fragment.recyclerView != null) {
                    fragment.recyclerView.scrollToPosition(0);
                    appBar.setExpanded(true,true);
                }

            } else if (currentItem == 2) {
                TvLiveListFragment fragment = (TvLiveListFragment) pagerAdapter.getItem(currentItem);
                if (fragment.recyclerView != null) {
                    fragment.recyclerView.scrollToPosition(0);
                    appBar.setExpanded(true,true);

                }

            }
        } else if(v.getId() == R.id.search_bar){
            startActivity(new Intent(activity,SearchActivity.class));
        }
    }
}
