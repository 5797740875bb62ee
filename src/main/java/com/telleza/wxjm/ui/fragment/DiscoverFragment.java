/*
 * Builds the discover screen: a banner pager, horizontal strips of experts, topics and posters,
 * and a three-tab pager of post lists. Adapters are made in onCreate, views are wired in
 * initViews, and loadData either shows loading and requests the topic list or hands a refresh to
 * handler.a when topics already exist. Pull-to-refresh is allowed only while the app bar is fully
 * expanded; it re-requests topics and refreshes each tab fragment by its fixed index. Entry clicks
 * open other screens, and the nearby one is gated by location permission and login.
 */
package com.telleza.wxjm.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.City;
import com.telleza.wxjm.data.model.group.Plate;
import com.telleza.wxjm.event.AttentionEvent;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.LocationManager;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.ChooseActivity;
import com.telleza.wxjm.ui.CityTopicListActivity;
import com.telleza.wxjm.ui.ExpertRankingActivity;
import com.telleza.wxjm.ui.HotPosterActivity;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.NearbyActivity;
import com.telleza.wxjm.ui.SendPosterActivity;
import com.telleza.wxjm.ui.adapter.CityTopicStripAdapter;
import com.telleza.wxjm.ui.adapter.PosterRecommendAdapter;
import com.telleza.wxjm.ui.adapter.SimpleFragmentPagerAdapter;
import com.telleza.wxjm.ui.widget.HackyViewPager;
import com.telleza.wxjm.ui.widget.RoundPointersLineView;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.log.NetworkUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscoverFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    AppBarLayout appBarLayout;

    /**
     * Toggled by AppBarOffsetListener so that pulling starts a refresh only with the app bar fully
     * expanded; this fragment is its refresh listener.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView expertRecycler;
    RecyclerView topicRecycler;
    RecyclerView posterRecycler;

    TabLayout tabLayout;
    HackyViewPager tabViewPager;
    private SimpleFragmentPagerAdapter tabAdapter;
    /**
     * Only appended to, in setupTabs, and handed to the pager adapter there; onEvent reads index 2
     * directly.
     */
    private List<Fragment> tabFragments=new ArrayList<>();

    ViewPager bannerPager;
    RoundPointersLineView bannerIndicator;
    TextView bannerTitle;

    RelativeLayout nearbyEntry;
    RelativeLayout cityTopicEntry;
    LinearLayout rankingLayout;
    LinearLayout nearbyLayout;

    TextView chooseTopicView;
    ImageView sendPosterView;

    /**
     * The four adapters are created in onCreate, before initViews attaches them, and onDestroyView
     * does not clear them, so their items outlive the view.
     */
    FocusImageAdapter bannerAdapter;
    CityTopicStripAdapter topicAdapter;
    PosterRecommendAdapter posterAdapter;
    PlateAdapter plateAdapter;

    /**
     * Set by updateBannerIndicator when more than one banner image exists; getNextBannerIndex
     * takes its own parameter of the same name instead.
     */
    boolean hasMultipleBanners = false;
    private com.common.util.handler.DelayedTaskQueue handler = new com.common.util.handler.DelayedTaskQueue();

    public static DiscoverFragment newInstance() {
        Bundle args = new Bundle();
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerAdapter= new FocusImageAdapter(this);
        topicAdapter= new CityTopicStripAdapter(activity);
        posterAdapter= new PosterRecommendAdapter(activity);
        plateAdapter = new PlateAdapter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //当用户退出登录后，跳转回第一个tab页面
        if (!LoginManager.getInstance(getActivity()).isLoggedIn() && tabViewPager!=null) {
            // The null check covers a resume before initViews has assigned tabViewPager.
            tabViewPager.setCurrentItem(0);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discover, container, false);
        // This registration is undone by BusHelper.unregister in onDestroyView, so the two stay
        // paired for each view lifetime.
        BusHelper.register(this);
        return rootView;
    }

    @Override
    public void initViews() {
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        topicRecycler = (RecyclerView)rootView.findViewById(R.id.topic_recycler);
        posterRecycler = (RecyclerView)rootView.findViewById(R.id.poster_recycler);
        expertRecycler = (RecyclerView)rootView.findViewById(R.id.expert_recycler);

        tabViewPager = (HackyViewPager) rootView.findViewById(R.id.tabs_pager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        bannerPager = (ViewPager) rootView.findViewById(R.id.banner_pager);
        bannerTitle = (TextView) rootView.findViewById(R.id.banner_title);
        nearbyEntry = (RelativeLayout) rootView.findViewById(R.id.choose_layout);
        cityTopicEntry = (RelativeLayout) rootView.findViewById(R.id.cityTopic_layout);
        rankingLayout = (LinearLayout)rootView.findViewById(R.id.ranking_layout);
        nearbyLayout = (LinearLayout)rootView.findViewById(R.id.nearby_layout);

        chooseTopicView = (TextView) rootView.findViewById(R.id.choose_topic);
        sendPosterView = (ImageView)rootView.findViewById(R.id.send_poster);
        sendPosterView.setOnClickListener(this);
        chooseTopicView.setOnClickListener(this);

        // initRefreshLayout must follow the findViewById calls, since it wires swipeRefreshLayout
        // only when that lookup found it.
        initRefreshLayout();
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        nearbyEntry.setOnClickListener(this);
        cityTopicEntry.setOnClickListener(this);
        nearbyLayout.setOnClickListener(this);
        rankingLayout.setOnClickListener(this);

        // setupBanner looks up the banner pager and title again and also finds bannerIndicator,
        // which no other method assigns.
        setupBanner();
        expertRecycler.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));//横向滑动
        expertRecycler.setAdapter(plateAdapter);

        topicRecycler.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        topicRecycler.setAdapter(topicAdapter);
        // Both click listeners read the adapter's list at the clicked position, so that list must
        // match what is displayed.
        topicAdapter.setOnItemClickListener(new TopicClickListener(this));

        posterRecycler.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        posterRecycler.setAdapter(posterAdapter);
        posterAdapter.setListener(new PosterClickListener(this));
    }

    private void initRefreshLayout() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_green_light);
        }
    }

    @Override
    public void onDestroyView() {
        BusHelper.unregister(this);
        // Only the topic and poster recyclers are released here; the other view fields are
        // reassigned the next time initViews runs.
        topicRecycler = null;
        posterRecycler = null;
        super.onDestroyView();
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void loadData() {
        // Online with no topics, it shows loading and requests the list with clearCache true.
        // Online with topics, it hands RefreshTask to handler.a with the medium animation time and
        // does not show loading. Offline, it shows the error view only if no topics are listed and
        // otherwise keeps them.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (topicAdapter.getTopicCount() <= 0) {
                showLoading();
                requestTopicList(true);
            } else {
                handler.a(new RefreshTask(this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            if (topicAdapter.getTopicCount() <= 0) {
                showError();
            }
        }
    }
    /**
     * Sends an empty parameter map to ApiUrls.circleList through GroupContentRequest; loadData
     * passes clearCache true on a first load, and onRefresh passes false.
     */
    void requestTopicList(boolean clearCache) {
        HashMap<String, String> params = new HashMap<>();
        GroupContentRequest request = new GroupContentRequest(this, 1, ApiUrls.circleList, params, clearCache);
        request.execute();
    }
    void setupTabs(boolean clearCache) {
        // Title order must match the tabFragments order below: 0 PostListFragment, 1
        // PosterListFragment, 2 FollowedTopicPostsFragment. onRefresh and onEvent cast by these indices.
        String[] entries = new String[]{"新鲜事ING", "好友动态", "关注话题"};

        // Fixed mode spreads the tabs across the bar, and fixTabWidth then adjusts their sizes.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i=0; i<entries.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Each tab gets an inflated tab_header_item view whose tab_txt shows the title.
            View customView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_header_item, null);
            TextView textView = (TextView) customView.findViewById(R.id.tab_txt);
            textView.setText(entries[i]);
            tab.setCustomView(customView);
            tabLayout.addTab(tab);
        }
        tabFragments.add(PostListFragment.newInstance(1));
        tabFragments.add(PosterListFragment.newInstance());
        tabFragments.add(new FollowedTopicPostsFragment());

        // The child fragment manager ties the tab fragments to this fragment rather than to the
        // activity.
        tabAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), tabFragments);
        tabViewPager.setAdapter(tabAdapter);

        // Runs after the tabs are added, because it resizes the tab views already present in the
        // strip.
        fixTabWidth(tabLayout);
        tabViewPager.addOnPageChangeListener(new TabSyncPageListener(this));
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
        tabViewPager.setCurrentItem(0);
    }
    void setupBanner() {
        bannerPager = (ViewPager) rootView.findViewById(R.id.banner_pager);
        bannerTitle = (TextView) rootView.findViewById(R.id.banner_title);
        bannerIndicator = (RoundPointersLineView) rootView.findViewById(R.id.banner_indicator);

        bannerPager.setAdapter(bannerAdapter);
        bannerPager.addOnPageChangeListener(new FocusPageListener(this));
        // If the adapter holds no images yet, updateBannerIndicator leaves the indicator, title
        // and page untouched.
        updateBannerIndicator(bannerPager, bannerAdapter);
    }
    int bannerCount;
    /**
     * Reads the image count into bannerCount. For a non-empty adapter it sets that many indicator
     * points with the first selected, shows image 0's title and records whether there is more than
     * one image. Example: 3 images give 3 points and page 1 without animation; 1 image gives page
     * 0.
     */
    void updateBannerIndicator(ViewPager bannerPager, FocusImageAdapter adapter) {
        bannerCount = adapter.getImageCount();
        if (adapter != null && bannerCount > 0) {
            bannerIndicator.setPointers(bannerCount, 0);
            bannerTitle.setText(adapter.getImage(0).title);
            hasMultipleBanners = bannerCount > 1;
            //多图情况下先跳到第1张
            bannerPager.setCurrentItem(hasMultipleBanners ? 1 : 0, false);
            if(hasMultipleBanners){

            }
        }
    }
    /**
     * With a single banner the index is returned unchanged. With several, 0 maps to max - 1,
     * anything above max maps to 0, and every other index steps back by one. Example with max 5: 0
     * gives 4, 3 gives 2, 5 gives 4 and 6 gives 0.
     */
    int getNextBannerIndex(int index, int max, boolean hasMultipleBanners) {
        if(hasMultipleBanners) {
            if (index == 0) {
                return max - 1;
            } else if (index > max) {
                return 0;
            } else {
                return index - 1;
            }
        }
        return index;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids without a case do nothing.
        switch (v.getId()) {
            // choose_layout (nearbyEntry) opens CityTopicListActivity, and cityTopic_layout
            // (cityTopicEntry) opens HotPosterActivity.
            case R.id.choose_layout: {
                Intent chooeIntent = new Intent(activity,CityTopicListActivity.class);
                startActivity(chooeIntent);
                break;
            }
            case R.id.cityTopic_layout: {
                Intent chooeIntent = new Intent(activity,HotPosterActivity.class);
                startActivity(chooeIntent);
                break;
            }
            case R.id.choose_topic: {
                ChooseActivity.start(getActivity(),"选择感兴趣的话题");
                break;
            }
            case R.id.ranking_layout: {
                Intent i=new Intent(activity,ExpertRankingActivity.class);
                startActivity(i);
                break;
            }
            case R.id.nearby_layout: {
                //检查权限
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // onRequestPermissionsResult matches request code 1 to continue this flow once
                    // the user answers.
                    requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
                } else {
                    // With the permission held, the city is read from LocationManager right after
                    // locate(). A logged-in user gets NearbyActivity opened with that city's lng
                    // and lat; anyone else is sent to login with EmptyLoginCallback.
                    LocationManager.getInstance().locate();
                    City location=LocationManager.getInstance().getCity();
                    if(LoginManager.getInstance(activity).isLoggedIn()) {
                        NearbyActivity.launch(activity,location.lng,location.lat);
                    }else {
                        LoginActivity.start(activity, new EmptyLoginCallback(this));
                    }
                }
                break;
            }
            case R.id.send_poster: {
                openPosterEditor();
                break;
            }
        }
    }
    /**
     * Makes every tab take an equal share of the strip's width with 22dp side margins, reaching
     * TabLayout's private mTabStrip through reflection.
     */
    public void fixTabWidth(TabLayout tabLayout) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout layout = (LinearLayout) tabStrip.get(tabLayout);

            for (int i = 0; i < layout.getChildCount(); i++) {
                View tabView = layout.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 and height MATCH_PARENT (-1) gives each tab an equal share
                // of the width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1);
                // setMarginStart and setMarginEnd exist from API 17 on; older versions fall back
                // to left and right margins of the same size.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(DensityUtil.dip2px(22));
                    params.setMarginEnd(DensityUtil.dip2px(22));
                } else {
                    params.setMargins(DensityUtil.dip2px(22), 0, DensityUtil.dip2px(22), 0);
                }
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the poster editor for the first plate in plateAdapter, passing -1 with the plate's id
     * and title; with no plates nothing happens.
     */
    public void openPosterEditor() {
        if (plateAdapter != null && plateAdapter.getItemCount() > 0) {
            Plate plate = plateAdapter.getPlate(0);
            SendPosterActivity.startWithPlate(getActivity(), -1, plate.getId(), plate.getTitle());
        }
    }

    @Override
    public void onRefresh() {
        requestTopicList(false);
        // tabAdapter exists only after setupTabs, so before that only topics refresh; each cast
        // relies on the index order set in setupTabs.
        if (tabViewPager != null && tabAdapter != null) {
            PostListFragment postListFragment = (PostListFragment)tabAdapter.getItem(0);
            if (postListFragment != null) {
                postListFragment.refresh();
            }
            PosterListFragment posterListFragment = (PosterListFragment) tabAdapter.getItem(1);
            if (posterListFragment != null) {
                posterListFragment.refreshIfConnected();
            }
            FollowedTopicPostsFragment followedTopicPostsFragment = (FollowedTopicPostsFragment) tabAdapter.getItem(2);
            if (followedTopicPostsFragment != null) {
                followedTopicPostsFragment.reloadPosts();
            }
        }
    }
    /**
     * 与关注列表保持同步
     */
    public void onEvent(AttentionEvent event) {
        // tabViewPager and tabFragments index 2 must already exist, which means setupTabs must
        // have run before this is called.
        if (event.count <= 0) {
            tabViewPager.setCurrentItem(0);
        } else {
            tabFragments.get(2).setUserVisibleHint(true);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // 通过requestCode来识别是否同一个请求
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The permission counts as granted only when the first result is
                // PERMISSION_GRANTED. A logged-out user is then sent to login with
                // PermissionLoginCallback rather than EmptyLoginCallback.
                LocationManager.getInstance().locate();
                City location=LocationManager.getInstance().getCity();
                if(LoginManager.getInstance(activity).isLoggedIn()) {
                    NearbyActivity.launch(activity,location.lng,location.lat);
                }else {
                    LoginActivity.start(activity, new PermissionLoginCallback(this));
                }
            } else {
                // On denial or an empty result, only a toast appears.
                showToast("你拒绝了权限");
            }
        }
    }
}
