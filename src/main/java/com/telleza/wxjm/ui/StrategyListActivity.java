/*
 * Shows a channel's expert strategy list, its recommended-shop list, or both as swipeable tabs.
 * start packs the channel id, title, both type flags and both names into extras. onCreate finds
 * the views, readIntentExtras copies the extras into fields, and setupTabs builds matching
 * fragments and titles for the ViewPager. A missing or empty title closes the activity before any
 * tab is built.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.ui.adapter.ListFragmentPagerAdapter;
import com.telleza.wxjm.ui.fragment.CityLifeListFragment;
import com.telleza.wxjm.ui.fragment.ShopListFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 攻略列表
 */
public class StrategyListActivity extends BaseActivity {


    TabLayout tabLayout;
    ViewPager viewPager;
    TextView titleTv;
    RelativeLayout backLayout;

    /**
     * Channel id passed to every list fragment; it is 0 when the extra is absent.
     */
    private int channelId;
    private int shopType;//0 不显示店铺游,1 显示店铺游
    private int strategyType;// 0 不显示达人攻略,1 显示达人攻略
    private String shopName;
    private String strategyName;
    private ListFragmentPagerAdapter pagerAdapter;
    /**
     * fragments and titles are parallel lists: titles[i] is the tab label for fragments[i], so
     * both must be appended in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Unlike StoreDetailActivity.start, this sets no FLAG_ACTIVITY_NEW_TASK, so it is called with
     * an activity context.
     */
    public static void start(Context context, int chanId, String title, int shopType,
                             int strategyType, String shopName, String strategy_name) {
        Bundle bundle = new Bundle();
        bundle.putInt("chan_id", chanId);
        bundle.putString("title", title);
        bundle.putInt("shop_type", shopType);
        bundle.putInt("strategy_type", strategyType);
        bundle.putString("shop_name", shopName);
        bundle.putString("strategy_name", strategy_name);
        Intent intent = new Intent(context, StrategyListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_list_layout);
        // Views are looked up before readIntentExtras, because it writes the title into titleTv.
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        titleTv = (TextView) findViewById(R.id.titleText);       //标题文字的控件
        backLayout = (RelativeLayout) findViewById(R.id.backLayout);
        if (readIntentExtras()) {
            setupTabs();
        } else {
            finish();
        }
    }

    void setupTabs() {

        // Three layouts. Shop only (1,0) or strategy only (0,1) hides the tab strip and shows one
        // page. Every other pair, including (0,0) and (1,1), shows two tabs with strategies first.
        // For example, 1 and 1 with empty names gives tabs "达人攻略" then "推荐店铺".
        if (shopType == 1 && strategyType == 0) {
            if (!TextUtils.isEmpty(shopName)) {
                titles.add(shopName);
            } else{
                // Fallback label when no shop name was passed.
                titles.add("推荐店铺");
            }
            tabLayout.setVisibility(View.GONE);
            fragments.add(ShopListFragment.newInstance(channelId));
        } else if (shopType == 0 && strategyType == 1) {
            tabLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(strategyName)) {
                titles.add(strategyName);
            } else{
                titles.add("达人攻略");
            }
            fragments.add(CityLifeListFragment.newInstance(channelId));
        } else {
            if (!TextUtils.isEmpty(strategyName)) {
                titles.add(strategyName);
            } else{
                titles.add("达人攻略");
            }
            if (!TextUtils.isEmpty(shopName)) {
                titles.add(shopName);
            } else{
                titles.add("推荐店铺");
            }
            fragments.add(CityLifeListFragment.newInstance(channelId));
            fragments.add(ShopListFragment.newInstance(channelId));
        }

        //viewpager加载adapter
        pagerAdapter = new ListFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);

        //tab_title
        tabLayout.setupWithViewPager(viewPager);
        // Must run after setupWithViewPager, because that call creates the tab views this method
        // restyles.
        adjustTabMargins(tabLayout);


        backLayout.setOnClickListener(new StrategyListCloseListener(this));
    }

    //读取 Intent 传入的参数
    private boolean readIntentExtras() {
        // Returns false when there are no extras or the title is empty; in that case the type
        // flags and names are never read. Missing type keys default to 1, which leads to both
        // tabs. Missing names default to "", which selects the fallback labels.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            channelId = extras.getInt("chan_id");
            String title = extras.getString("title", "");
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
                shopType = extras.getInt("shop_type", 1);
                strategyType = extras.getInt("strategy_type", 1);
                shopName = extras.getString("shop_name", "");
                strategyName = extras.getString("strategy_name", "");

                return true;
            }
        }
        return false;
    }


    /**
     * 间隔
     */
    public void adjustTabMargins(TabLayout tabLayout) {

        // Reads TabLayout's private mTabStrip field by reflection to reach the LinearLayout that
        // holds the tab views. If that field does not exist, the exception is printed and the tabs
        // keep their default layout.
        try {
            Field tabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout tabsContainer = (LinearLayout) tabStrip.get(tabLayout);
            for (int i = 0; i < tabsContainer.getChildCount(); i++) {
                View tabView = tabsContainer.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 makes all tabs share the strip's width equally, after
                // their padding is cleared.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
                // setMarginStart and setMarginEnd exist only from API 17; older versions use left
                // and right margins of the same 56dp, converted by DensityUtil.dpToPx.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(DensityUtil.dpToPx(56.0F));
                    params.setMarginEnd(DensityUtil.dpToPx(56.0F));
                } else {
                    params.setMargins(DensityUtil.dpToPx(56.0F), 0, DensityUtil.dpToPx(56.0F), 0);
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

}
