/*
 * Supplies a ViewPager with pages taken in order from a list of fragments passed in by the caller.
 * getCount reports the list size and getItem returns the fragment at that index, so valid
 * positions run from 0 to size minus 1.
 */
package com.privitro.taolischool.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a ViewPager, one per fragment of the list.
 */
public class MeFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;

    public MeFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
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
