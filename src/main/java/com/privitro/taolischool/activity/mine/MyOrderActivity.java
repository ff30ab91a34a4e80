/*
 * Shows the user's orders in three tabs, each tab an OrderFragment filtered by a status code. The
 * fragments and the titles are built in matching order and served by a FragmentPagerAdapter. The
 * sliding tab strip is linked to the pager so that swiping and tapping tabs stay in step.
 */
package com.privitro.taolischool.activity.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privitro.taolischool.R;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.fragment.order.OrderFragment;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewpager_order)
    ViewPager viewpagerOrder;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private String[] mTitles = {"全部", "待支付", "待评价"};
    MyPagerAdapter myPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_order);
        ButterKnife.bind(this);
        // Tab index maps to status 0→0, 1→2, 2→1, so "待支付" uses status 2 and "待评价" status 1; only
        // the "全部" tab uses its own index.
        for (int i = 0; i < mTitles.length; i++) {
            OrderFragment fragment = new OrderFragment();
            if (i == 1) {
                fragment.setStatus(2);
            }else if(i==2){
                fragment.setStatus(1);
            } else {
                fragment.setStatus(i);
            }
            mFragments.add(fragment);
        }
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The pager gets its adapter before setViewPager, which reads the page count and titles
        // from that adapter to build the tabs.
        viewpagerOrder.setAdapter(myPagerAdapter);
        slidingTab.setViewPager(viewpagerOrder);
        // Selecting a tab moves the pager to that page; reselecting the current tab does nothing.
        slidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpagerOrder.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A limit of 3 is at least the two other pages, so none of the three fragments is
        // destroyed when switching tabs.
        viewpagerOrder.setOffscreenPageLimit(3);

    }



    /**
     * Reads mFragments and mTitles by the same position, so both must keep the same length and
     * order.
     */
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
            return mTitles[position];
        }
    }
}
