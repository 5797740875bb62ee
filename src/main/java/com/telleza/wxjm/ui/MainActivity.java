/*
 * Hosts the app's five-tab home screen. A bottom TabLayout of custom tab views drives a ViewPager
 * of five fragments, and the message and personal tabs are only reachable once the user is logged
 * in. onCreate binds the views and builds the tabs and fragments. The first onResume passes any
 * deep-link extras set by launch to MyApplication.toOurApp, and event-bus callbacks animate the
 * bottom bar or jump to the first page. For a logged-in user the notice summary is requested at
 * startup and on each tab change, updateRedDot toggles the message tab's red dot from per-category
 * read flags, and back must be pressed twice to exit.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.MyApplication;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.message.MessageContent;
import com.telleza.wxjm.event.HideChannelSelectEvent;
import com.telleza.wxjm.event.ShowChannelSelectEvent;
import com.telleza.wxjm.event.ToServicesPageEvent;
import com.telleza.wxjm.log.DisplayUtils;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.manager.VersionManager;
import com.telleza.wxjm.ui.adapter.SimpleFragmentPagerAdapter;
import com.telleza.wxjm.ui.fragment.BaseFragment;
import com.telleza.wxjm.ui.fragment.DiscoverFragment;
import com.telleza.wxjm.ui.fragment.HomeFragment;
import com.telleza.wxjm.ui.fragment.MessageFragment;
import com.telleza.wxjm.ui.fragment.PersonalFragment;
import com.telleza.wxjm.ui.fragment.StrategyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener{

    ViewPager viewPager;

    TabLayout start;

    LinearLayout bottomLayout;

    TextView titleView;

    ImageView titleIcon;

    View headerSpacer;

    private SimpleFragmentPagerAdapter pagerAdapter;
    /**
     * Both arrays are indexed in step with the fragments list: 0 home, 1 discover, 2 strategy, 3
     * message, 4 personal. onTabSelected and updateRedDot rely on these positions.
     */
    private int[] tabTitleIds;
    private int[] tabIconIds;
    /**
     * Static, so any code can set it before this screen resumes. onResume consumes it by jumping
     * to tab 0 and clearing it.
     */
    static boolean resetToFirstTab = false;
    private boolean initDone;
    private AppBarLayout appBarLayout;
    private View statusBar;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Set by the first back press. While it is true, the next back press closes the app.
     */
    boolean exitPending = false;

    /**
     * Makes sure the deep-link extras run only on the first onResume of this instance, not on
     * every return to the screen.
     */
    private boolean schemaHandled = false;
    /**
     * Every entry sees each touch event in dispatchTouchEvent before normal dispatch.
     */
    private ArrayList<TouchInterceptor> touchListeners = new ArrayList<>(10);

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean hasLoadingView() {
        return false;
    }

    /**
     * The bundle keys must match those read in handleSchema. FLAG_ACTIVITY_NEW_TASK lets callers
     * pass a non-Activity context such as the application.
     */
    public static void launch(Context context, long cid, int type, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_schema_cid", cid);
        bundle.putString("key_schema_url", url);
        bundle.putString("key_schema_title", title);
        bundle.putInt("key_schema_type", type);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Translucent status bar from KitKat and a light status bar from M. Because content then
        // draws under the status bar, initTabs sizes headerSpacer to the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_main);

        viewPager = (ViewPager) this.findViewById(R.id.pager);
        start = (TabLayout) this.findViewById(R.id.start);
        bottomLayout = (LinearLayout) this.findViewById(R.id.main_bottom_layout);
        titleView = (TextView) this.findViewById(R.id.main_top_title);
        titleIcon = (ImageView) this.findViewById(R.id.main_top_icon);
        headerSpacer = this.findViewById(R.id.top_icon_space);

        // Tabs and fragments must be built before the bus registration below, because bus events
        // touch bottomLayout and viewPager.
        initTabs();
        // initDone starts false on each new instance, so the version check runs once per creation.
        if (!initDone) {
            VersionManager.instance.checkVersion();
            initDone = true;
        }
        BusHelper.register(this);
    }

    private void handleSchema() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                // A type of -1, which is also the value when the key is absent, means no deep
                // link, and nothing is dispatched. A missing cid arrives as -1.
                final int type = bundle.getInt("key_schema_type", -1);
                if (type != -1) {
                    final long onlyId = bundle.getLong("key_schema_cid", -1);
                    final String linkUrl = bundle.getString("key_schema_url");
                    final String title = bundle.getString("key_schema_title");

                    MyApplication.toOurApp(this, type, title, linkUrl, onlyId);
                    Logger.logInfo("", type + "," + onlyId + "," + linkUrl + "," + title);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!schemaHandled) {
            schemaHandled = true;
            handleSchema();
        }
        if (resetToFirstTab) {
            // Moves the pager without animation and selects the matching tab so the two stay in
            // sync.
            viewPager.setCurrentItem(0, false);
            start.getTabAt(0).select();
            resetToFirstTab = false;
        }
    }

    @Override
    protected void onDestroy() {
        BusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // fragments is indexed by pager position, so this is the visible page.
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        if (fragment instanceof BaseFragment) {
            // When the visible page is a BaseFragment whose isLazyLoad is true, the press is
            // swallowed: no prompt and no exit.
            if (((BaseFragment) fragment).isLazyLoad()) {
                return;
            }
        }
        // A second back press while the exit prompt is pending closes the app.
        if (exitPending) {
            exitPending = true;
            finish();
            MyApplication.gContext.exit();
        } else {
            // First press: show the confirm toast, arm exitPending, and schedule ResetLoadingTask
            // after 2000 ms.
            showToast(R.string.main_confirm_exit);
            exitPending = true;
            new DelayedTaskQueue().postDelayed(new ResetLoadingTask(this), 2000);
        }
    }

    /**
     * Bus callbacks are delivered between BusHelper.register in onCreate and unregister in
     * onDestroy.
     */
    public void onEvent(ShowChannelSelectEvent event) {
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.main_bottom_in));
    }

    public void onEvent(HideChannelSelectEvent event) {
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.main_bottom_out));
    }

    /**
     * Switches to page 0, the home fragment.
     */
    public void onEvent(ToServicesPageEvent event) {
        viewPager.setCurrentItem(0);
    }

    private void initTabs() {
        // -1 is MATCH_PARENT. The spacer's height equals the status bar height, so the header
        // clears the translucent status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DisplayUtils.getStatusBarHeight(this));
        headerSpacer.setLayoutParams(params);

        tabTitleIds = new int[] { R.string.tab_title_main, R.string.tab_title_discover,
                R.string.tab_title_strategy, R.string.tab_title_message, R.string.tab_title_me };
        tabIconIds = new int[] { R.drawable.bg_tab_main, R.drawable.bg_tab_discover,
                R.drawable.bg_tab_strategy, R.drawable.bg_tab_message, R.drawable.bg_tab_me };
        start.setTabMode(TabLayout.MODE_FIXED);
        for (int i=0; i<tabTitleIds.length; i++) {
            TabLayout.Tab tab = start.newTab();
            // Each tab gets its own inflated item_tab_main view, whose title, icon and tab_redtips
            // children are looked up later through getCustomView.
            View view = LayoutInflater.from(this).inflate(R.layout.item_tab_main, null);
            TextView title = (TextView) view.findViewById(R.id.tab_title);
            ImageView icon = (ImageView) view.findViewById(R.id.tab_icon);
            title.setText(tabTitleIds[i]);
            icon.setImageResource(tabIconIds[i]);
            tab.setCustomView(view);
            if (i == 0) {
                tab.select();
            }
            start.addTab(tab);
        }
        // The listener is attached only after all five tabs exist, so building them does not run
        // onTabSelected.
        start.addOnTabSelectedListener(this);
        initFragments();
    }

    private void initFragments() {
        fragments.add(HomeFragment.newInstance());
        fragments.add(DiscoverFragment.newInstance());
        fragments.add(new StrategyFragment());
        fragments.add(new MessageFragment());
        fragments.add(new PersonalFragment());
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With 5 pages, a limit of 5 covers the at most 4 neighbours of any page, so every
        // fragment stays alive when switching tabs.
        viewPager.setOffscreenPageLimit(5);
        loadNoticeSummary();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (TouchInterceptor listener : touchListeners) {
            // The interceptors' results are not used. super.dispatchTouchEvent always runs
            // afterwards.
            listener.intercept(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Refreshes the red-dot data on every tab change.
        loadNoticeSummary();
        // The discover tab hides the bottom bar and shows the header spacer.
        if (position == 1) {
            bottomLayout.setVisibility(View.GONE);
            headerSpacer.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(position, false);
        } else if (position == 4 || position == 3) {
            // The message and personal tabs require a logged-in user.
            if (LoginManager.getInstance(this).isLoggedIn()) {
                viewPager.setCurrentItem(position, false);
                // The personal tab (4) hides the header spacer and the message tab (3) shows it.
                if (position == 4) {
                    headerSpacer.setVisibility(View.GONE);
                } else {
                    headerSpacer.setVisibility(View.VISIBLE);
                }
                bottomLayout.setVisibility(View.GONE);
            } else {
                // Not logged in: the pager stays where it was and LoginActivity is opened with a
                // listener that carries the requested position.
                LoginActivity.start(this, new MainTabSwitchListener(this, position));
            }
        } else {
            headerSpacer.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            viewPager.setCurrentItem(position, false);
        }
        // Re-syncs the tab strip with the pager. For example, from page 0, tapping tab 3 while
        // logged out leaves currentItem at 0, so tab 0 is selected again.
        int currentItem = viewPager.getCurrentItem();
        start.getTabAt(currentItem).select();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    public void setStatusBar(View statusBar) {
        this.statusBar = statusBar;
    }

    public void loadNoticeSummary() {
        // Nothing is requested when logged out. The request posts empty parameters to
        // ApiUrls.noticeIndex.
        if (LoginManager.getInstance(this).isLoggedIn()) {
            HashMap params = new HashMap();
            MessageContentRequest request = new MessageContentRequest(this, 1,
                    ApiUrls.noticeIndex, "", params);
            request.execute();
        }
    }

    public void updateRedDot(MessageContent messageContent) {
        // Stays true only if every category that is present has is_read equal to 1. Null
        // categories are ignored, so an all-null content hides the dot.
        boolean nothing = true;

        if (messageContent.city != null && messageContent.city.is_read != 1) {
            nothing = false;
        }
        if (messageContent.my_fans != null && messageContent.my_fans.is_read != 1) {
            nothing = false;
        }
        if (messageContent.money != null && messageContent.money.is_read != 1) {
            nothing = false;
        }
        if (messageContent.love != null && messageContent.love.is_read != 1) {
            nothing = false;
        }
        if (messageContent.comment != null && messageContent.comment.is_read != 1) {
            nothing = false;
        }
        if (messageContent.user != null && messageContent.user.is_read != 1) {
            nothing = false;
        }
        if (messageContent.notice != null && messageContent.notice.is_read != 1) {
            nothing = false;
        }

        // Tab 3 is the message tab. Its tab_redtips view is hidden when everything is read and
        // shown otherwise, for example when money.is_read is 0.
        if (nothing) {
            start.getTabAt(3).getCustomView().findViewById(R.id.tab_redtips).setVisibility(
                    View.GONE);
        } else {
            start.getTabAt(3).getCustomView().findViewById(R.id.tab_redtips).setVisibility(
                    View.VISIBLE);
        }
    }
}
