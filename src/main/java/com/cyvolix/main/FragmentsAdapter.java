/*
 * Feeds a FragmentPagerAdapter from a list of BaseFragment. The page count is the list size and
 * page i is the element at i, so the pager shows pages in list order.
 */
package com.cyvolix.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvolix.newindex.base.BaseFragment;

import java.util.List;

/**
 * 主界面ViewPager的适配器，第i页就是列表中的第i个Fragment。
 */
public class FragmentsAdapter extends FragmentPagerAdapter {

    /**
     * Held as passed, not copied, so the caller's list is the pager's data.
     */
    private List<BaseFragment> mFragments;

    public FragmentsAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
