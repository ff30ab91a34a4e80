/*
 * Hosts a two-tab message screen: a ViewPager whose pages are a personal-message fragment and a
 * system-notice fragment, with a sliding tab strip above it. onCreate fills the fragment list,
 * builds the pager adapter over it, attaches the adapter and then links the tab strip, which takes
 * its titles from that same adapter. The inner adapter reads the fragment list and the title array
 * by position, so their order must match.
 */
package com.privitro.taolischool.activity.mine;

import android.os.Bundle;

import androidx.annotation.NonNull;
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
import com.privitro.taolischool.fragment.msg.PersonMsgFragment;
import com.privitro.taolischool.fragment.msg.SystemMsgFragment;

import java.util.ArrayList;

/**
 * 消息list容器Activity
 */

public class NotificationMsgActivity extends BaseActivity {

    MyPagerAdapter myPagerAdapter;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewpager_msg)
    ViewPager viewpagerMsg;
    /**
     * Page index 0 is the personal-message fragment and index 1 is the system-notice fragment.
     * getPageTitle reads mTitles at the same index, so a new page needs a title in the same slot.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    //标题数据源
    private String[] mTitles = {"个人信息", "系统通知"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_notification_msg);
        ButterKnife.bind(this);
        for (String title : mTitles) {
        }
        mFragments.add(new PersonMsgFragment());
        mFragments.add(new SystemMsgFragment());
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpagerMsg.setAdapter(myPagerAdapter);
        // The tab strip takes its tab count and labels from the pager's adapter, so the adapter
        // must be set before this call.
        slidingTab.setViewPager(viewpagerMsg);
        slidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager to that page, and reselecting the current tab does
                // nothing.
                viewpagerMsg.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
