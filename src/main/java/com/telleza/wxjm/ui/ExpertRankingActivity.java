/*
 * Shows two ranking lists in a ViewPager under a fixed TabLayout: an ExpertListFragment and a
 * RichesListFragment, titled in the same order. After the tabs are linked to the pager,
 * adjustTabStrip uses reflection to reach the TabLayout's internal tab container and gives each
 * tab equal width and side margins.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.telleza.wxjm.R;
import com.telleza.wxjm.log.DensityUtil;
import com.telleza.wxjm.ui.adapter.ArrayFragmentPagerAdapter;
import com.telleza.wxjm.ui.fragment.ExpertListFragment;
import com.telleza.wxjm.ui.fragment.RichesListFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ExpertRankingActivity extends BaseActivity {

    private ArrayFragmentPagerAdapter pagerAdapter;
    /**
     * The fragment order must match the titles array: index 0 is the 24-hour list and index 1 is
     * the wealth list.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    TabLayout tabLayout;
    ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_ranking);

        tabLayout = (TabLayout)findViewById(R.id.tab_header);
        viewPager = (ViewPager)findViewById(R.id.pager);

        initViews();
    }

    private void initViews(){

        setTitleLeftIcon(R.drawable.ic_back);
        setTitleMiddleText("达人排行");
        setTitleDivider(R.color.color_eb);

        String[] titles = new String[]{"24小时活跃", "财富排行"};
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        fragments.add(new ExpertListFragment());
        fragments.add(new RichesListFragment());
        pagerAdapter = new ArrayFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tab views, so adjustTabStrip must run after it to find
        // any children.
        tabLayout.setupWithViewPager(viewPager);

        adjustTabStrip(tabLayout);
    }

    // 通过反射取到 TabLayout 内部的 tab 容器，调整每个 tab 的边距
    public void adjustTabStrip(TabLayout tabs) {
        try {
            // Looks up the private field mTabStrip by name. If the lookup fails, the exception is
            // printed and the tabs keep their default layout.
            Field tabStrip = tabs.getClass().getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout layout = (LinearLayout) tabStrip.get(tabs);
            for (int i = 0; i < layout.getChildCount(); i++) {
                View tabView = layout.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                // Zero width with weight 1 splits the strip equally. Each tab also loses its
                // padding and gets a 28 dp margin on each side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
                params.setMargins(DensityUtil.dp2px(28.0F), 0, DensityUtil.dp2px(28.0F), 0);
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
