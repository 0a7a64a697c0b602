/*
 * Serves a ViewPager from a caller-supplied list of fragments, one page per item, in list order.
 */
package com.lanrarex.learndriver.learndriver.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lei.skin.lib_common.base.BaseFragment;

import java.util.List;

/**
 * The pages of a ViewPager, one fragment each.
 */
public class MyFragmentPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference, so the caller's list decides both count and order; after changing it the
     * caller must call notifyDataSetChanged.
     */
    private List<BaseFragment> mFragments;

    public MyFragmentPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1, and the stored instance is returned rather than
        // a new fragment.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
