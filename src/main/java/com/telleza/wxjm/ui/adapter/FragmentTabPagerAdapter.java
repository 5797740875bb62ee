/*
 * Serves a replaceable list of paged fragments to a ViewPager and identifies each fragment by its
 * page size rather than its index. setFragments swaps the list by reference, while setTitles
 * copies titles into an internal list. getItemId and getItemPosition both key on getPageSize, so
 * after a swap and a data-set change the pager can find a surviving fragment's new index or drop
 * it.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telleza.wxjm.ui.fragment.PagedFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabPagerAdapter extends FragmentPagerAdapter {
    private List<PagedFragment> fragments = new ArrayList();
    protected List<String> titles = new ArrayList();

    public FragmentTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<PagedFragment> fragments) {
        this.fragments = fragments;
    }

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

    /**
     * Fragments with equal page sizes share one id, so FragmentPagerAdapter treats them as the
     * same cached fragment.
     */
    @Override
    public long getItemId(int position) {
        return this.fragments.get(position).getPageSize();
    }

    @Override
    public int getItemPosition(Object object) {
        PagedFragment fragment = (PagedFragment) object;
        // Returns the first index whose page size matches: with sizes [10, 20], a fragment of size
        // 20 gives 1.
        for (int i = 0; i < this.fragments.size(); i++) {
            if (fragment.getPageSize() == this.fragments.get(i).getPageSize()) {
                return i;
            }
        }
        // POSITION_NONE: the fragment is no longer in the list
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
