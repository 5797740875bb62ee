/*
 * Serves a fixed list of fragments to a ViewPager as pages, titling each page from a parallel
 * array at the same index. Both are kept as passed in, not copied, so the array needs an entry for
 * every fragment position, and a null fragment list shows no pages.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ArrayFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public ArrayFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }
}
