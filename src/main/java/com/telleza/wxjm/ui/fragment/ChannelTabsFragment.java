/*
 * Hosts the channel tabs: a ViewPager of ChannelContentsFragment pages under a scaling tab
 * indicator, plus a channel-selection fragment placed in fl_select_channel. loadChannels asks
 * ChannelManager for the news channels, and onCateChannels stores them and builds one page for
 * each shown channel. Bus events open the selector, and when it is hidden they save the selection,
 * reread the channels from ChannelManager and rebuild the pages while keeping the chosen channel
 * selected. Registration with BusHelper lasts from createView to onDestroyView.
 */
package com.telleza.wxjm.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ContentType;
import com.telleza.wxjm.data.model.CateChannels;
import com.telleza.wxjm.data.model.Channel;
import com.telleza.wxjm.event.HideChannelSelectEvent;
import com.telleza.wxjm.event.ShowChannelSelectEvent;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.ChannelManager;
import com.telleza.wxjm.manager.CateChannelsCallback;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.adapter.FragmentTabPagerAdapter;
import com.telleza.wxjm.ui.widget.HackyViewPager;
import com.telleza.wxjm.ui.widget.ScaleTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目内容管理容器Fragment
 * 加载CateChannels(分类、子栏目)数据
 * 设置栏目名称和ViewPager
 */
public class ChannelTabsFragment extends BaseFragment implements CateChannelsCallback {

    ScaleTabPageIndicator tabIndicator;
    HackyViewPager viewPager;

    FragmentTabPagerAdapter pagerAdapter;

    private View networkErrorView;

    private LoginManager userManager;

    /**
     * **************************** lifecycle *********************************
     */
    private CateChannels channels;
    private ChannelSelectFragment channelSelectFragment;
    private List<String> channelNames = new ArrayList<String>();

    public ChannelTabsFragment() {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_viewpaper, container, false);
        BusHelper.register(this);
        userManager = LoginManager.getInstance(activity);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadData runs when the network is available or channels are already loaded, and it
        // fetches only while channels is still null.
        if (!NetworkUtils.isNetworkAvailable(getActivity()) && channels == null) {
            networkErrorView.setVisibility(View.GONE);
        }else {
            networkErrorView.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        BusHelper.unregister(this);
        super.onDestroyView();
    }

    /**
     * *********************************** loadData *************************************
     */
    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void loadData() {
        // Channels are fetched once; after a successful load, channels is non-null and later calls
        // do nothing.
        if (NetworkUtils.isNetworkAvailable(activity) && channels == null) {
            loadChannels();
        }
    }

    @Override
    public void initViews() {
        tabIndicator = (ScaleTabPageIndicator) rootView.findViewById(R.id.pi_channels);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.vp_pager);
        networkErrorView = rootView.findViewById(R.id.ll_net_error);
        // The click posts a ShowChannelSelectEvent with the current tab's channel id.
        networkErrorView.setOnClickListener(new ShowChannelSelectClickListener(this));
        pagerAdapter = new FragmentTabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    public boolean isLazyLoad() {
        // While the selector exists, this consumes the call and returns true. It first leaves edit
        // mode, and on a later call hides a showing selector through a HideChannelSelectEvent with
        // id -1, which keeps the current tab selected.
        if (channelSelectFragment != null) {
            if (channelSelectFragment.isEditMode()) {
                channelSelectFragment.exitEditMode();
                return true;
            } else if (channelSelectFragment.isShowing()) {
                BusHelper.postEvent(new HideChannelSelectEvent(-1));
                return true;
            }
        }
        return super.isLazyLoad();
    }

    /**
     * 设置频道
     * 1.遍历频道，创建fragment，获取频道名称，设置PagerAdapter
     * 2.查找ViewPager显示项索引
     */
    private void updateChannels(int currentChannelId) {
        // A negative id means keep the current tab, so the id is taken from the page now shown,
        // before the pages are replaced. For example, -1 with a tab showing channel 7 makes the
        // loop look for id 7 in the new list.
        if (currentChannelId < 0 && pagerAdapter.getCount() > 0) {
            currentChannelId = ((PagedFragment)pagerAdapter.getItem(viewPager.getCurrentItem())).getPageSize();
        }
        int position = -1;

        int index = 0;
        List<PagedFragment> fragments = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Each rebuild creates new fragment instances for all shown channels. position stays -1 if
        // the chosen channel is no longer shown, and then the ViewPager's current item is not set.
        for (Channel channel : channels.getShow()) {
            fragments.add(ChannelContentsFragment.newInstance(channel));
            names.add(channel.getName());
            if (currentChannelId >= 0 && channel.getId() == currentChannelId) {
                position = index;
            }
            index++;
        }
        pagerAdapter.setTitles(names);
    // 设置fragmentAdapter
        pagerAdapter.setFragments(fragments);
        pagerAdapter.notifyDataSetChanged();
        tabIndicator.notifyDataSetChanged();

        if (position >= 0) {
            viewPager.setCurrentItem(position);
        }
    }

    /***********************************************************************************************
     * 事件响应
     * show ChannelSelect
     * hide ChannelSelectevent
     * loadChannels
     */
    public void onEvent(ShowChannelSelectEvent event) {
        if (channelSelectFragment == null) {
            // The selector is added with one replace on first use; later events only refresh it
            // with the new current channel id.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            channelSelectFragment = ChannelSelectFragment.newInstance(event.getCurrentChannelId(), true);
            ft.replace(R.id.fl_select_channel, channelSelectFragment);
            ft.commit();
        } else {
            channelSelectFragment.refresh(event.getCurrentChannelId());
        }
    }

    public void onEvent(HideChannelSelectEvent event) {
        if (channelSelectFragment != null) {
            // 保存频道显示
            channelSelectFragment.saveChannels();
        }
        // The channels are reread from ChannelManager after saving, so the tabs reflect the
        // selection just saved.
        channels = ChannelManager.getInstance().getCateChannels();
        updateChannels(event.getCurrentChannelId());
    }

    @Override
    public void onNetworkUnavailableClick() {
        loadChannels();
    }

    @Override
    public void onConfirm() {
        loadChannels();
    }

    public void loadChannels() {
        showLoading();
        ChannelManager.getInstance().fetchCateChannels(ContentType.News.value, this);
    }

    @Override
    public void onCateChannels(CateChannels channels) {
        // An empty shown list displays the empty page and leaves channels unset, so a later
        // loadData fetches again.
        if (channels.getShow() != null && !channels.getShow().isEmpty()) {
            showContent();
            this.channels = channels;
            updateChannels(-1);
        } else {
            showEmpty();
        }
    }

}
