/*
 * Serves a replaceable list of fragments, with a separate list of tab titles, to a ViewPager.
 * setFragments keeps the given list by reference, while setTitles copies into its own list, so
 * later changes to the caller's title list do not show.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telleza.wxjm.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments = new ArrayList();
    protected List<String> titles = new ArrayList();

    public TitledFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
    }

    /**
     * Null or empty input leaves no titles, so titles must be set again before the pager asks for
     * any.
     */
    public void setTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null && !titles.isEmpty()) {
            this.titles.addAll(titles);
        }
    }

    @Override
    public int getCount() {
        return this.fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments != null && !this.fragments.isEmpty() ? this.fragments.get(position) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
