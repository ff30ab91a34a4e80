/*
 * Shows two study-plan tabs, upcoming exams and taken exams, as fragments in a ViewPager linked to
 * a SlidingTabLayout. The anonymous adapter reads mFragments and mTitles at the same index, so
 * their orders must match.
 */
package com.privitro.taolischool.activity.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.mine.studyplan.ExamEdFragment;
import com.privitro.taolischool.activity.mine.studyplan.ExamUnFragment;
import com.privitro.taolischool.common.base.BaseActivity;

import java.util.ArrayList;

/**
 * 学习计划：待考 / 已考
 */
public class MyStudyPlanActivity extends BaseActivity {

    /**
     * Filled in onCreate before the adapter is set, since the adapter reports its size from this
     * list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"待考", "已考"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_study_plan);
        mFragments.add(new ExamUnFragment());
        mFragments.add(new ExamEdFragment());
        ViewPager viewPager = findViewById(R.id.viewpager_plan);
        // The tab layout is linked only after this adapter is set, because it builds its tabs from
        // the adapter's page titles.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return mTitles[position];
            }
        });
        ((SlidingTabLayout) findViewById(R.id.sliding_tab)).setViewPager(viewPager);
    }
}
