/*
 * Builds the favorites screen as a ViewPager with six fragment tabs and a SlidingPageIndicator.
 * onCreate finds both views and calls initViews, which sets the title, attaches the adapter to the
 * pager and the pager to the indicator, then fills the adapter's fragment and title lists and asks
 * the indicator to rebuild its tabs.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.adapter.FragmentTabPagerAdapter;
import com.telleza.wxjm.ui.fragment.ChannelListFragment;
import com.telleza.wxjm.ui.fragment.PagedFragment;
import com.telleza.wxjm.ui.fragment.ShopListFragment;
import com.telleza.wxjm.ui.fragment.StrategyListFragment;
import com.telleza.wxjm.ui.widget.SlidingPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectsActivity extends BaseActivity
{
    ViewPager viewPager;
    SlidingPageIndicator indicator;

    private FragmentTabPagerAdapter pagerAdapter;
    private List<PagedFragment> fragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_collects);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (SlidingPageIndicator) findViewById(R.id.indicator);

        initViews();
    }


    private void initViews()
    {
        setTitleLeftIcon(R.drawable.common_title_back_selector);
        setTitleMiddleText("我的收藏");
        setTitleDivider(R.color.title_divider_color);


        pagerAdapter = new FragmentTabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 6 keeps up to six pages on each side of the current one, so all six tabs stay
        // alive once created instead of being rebuilt on a swipe.
        viewPager.setOffscreenPageLimit(6);
        indicator.setViewPager(viewPager);

        // The numeric arguments to newInstance are passed through unchanged, and the order of
        // these calls sets the tab order.
        fragments.add(ChannelListFragment.newInstance(2));
        fragments.add(ChannelListFragment.newInstance(4));
        fragments.add(ChannelListFragment.newInstance(3));
        fragments.add(ChannelListFragment.newInstance(1));
        fragments.add(StrategyListFragment.newInstance(5));
        fragments.add(ShopListFragment.newInstance(6));

        // Titles are added in the same order as the fragments, so position 0 pairs "文章" with the
        // first ChannelListFragment and position 5 pairs "商铺" with ShopListFragment; reordering
        // one list means reordering the other.
        titles.add("文章");
        titles.add("视频");
        titles.add("图集");
        titles.add("专题");
        titles.add("攻略");
        titles.add("商铺");


        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);
        pagerAdapter.notifyDataSetChanged();

        // Called after notifyDataSetChanged, so the indicator rebuilds its tabs once the adapter
        // has both its titles and its fragments.
        indicator.refreshTabs();
    }
}
