/*
 * Shows three collection tabs (courses, videos and questions), each a fragment in a ViewPager
 * driven by a SlidingTabLayout. mFragments and mTitles are filled in matching order. The pager
 * adapter reads both at the same position, so the i-th title labels the i-th fragment.
 */
package com.privitro.taolischool.activity.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privitro.taolischool.R;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.fragment.collect.ClassVideoFragment;
import com.privitro.taolischool.fragment.collect.SubjectFragment;
import com.privitro.taolischool.fragment.collect.TestClassFragment;

import java.util.ArrayList;

/**
 * 我的收藏：课程 / 视频 / 题目
 */
public class MyCollectActivity extends BaseActivity {
    /**
     * Used directly after ButterKnife.bind in onCreate, which needs both to be non-null at that
     * point.
     */
    SlidingTabLayout slidingTab;
    ViewPager viewpagerCollect;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"课程", "视频", "题目"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_collect);
        ButterKnife.bind(this);
        mFragments.add(new TestClassFragment());
        mFragments.add(new ClassVideoFragment());
        mFragments.add(new SubjectFragment());
        viewpagerCollect.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        slidingTab.setViewPager(viewpagerCollect);
        // Tapping a tab moves the pager to it; reselecting the current tab does nothing.
        slidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpagerCollect.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A limit of 3 keeps up to three pages alive on each side, so with three pages none is
        // destroyed while swiping.
        viewpagerCollect.setOffscreenPageLimit(3);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must stay below mTitles.length; adding a fragment without a title makes
            // this lookup throw.
            return mTitles[position];
        }
    }
}
