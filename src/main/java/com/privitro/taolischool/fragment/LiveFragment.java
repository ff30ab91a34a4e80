/*
 * Hosts two live-stream pages, recent broadcasts and the user's bookings, in a ViewPager under a
 * SlidingTabLayout. Listeners on each side keep the tab strip and the pager on the same page.
 */
package com.privitro.taolischool.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.privitro.taolischool.R;
import com.privitro.taolischool.adapter.MeFragmentAdapter;
import com.privitro.taolischool.common.base.BaseFragment;
import com.privitro.taolischool.fragment.live.MyLiveFragment;
import com.privitro.taolischool.fragment.live.NearLiveFragment;

import java.util.ArrayList;

public class LiveFragment extends BaseFragment {
    /**
     * Tab labels, in the same order as the pages added in initViewPager.
     */
    private String[] titles = {"近期直播", "我的预约"};
    /**
     * Pages shared by the pager adapter and the tab layout, filled in initViewPager.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();//container
    private ViewPager viewPager;
    private SlidingTabLayout tab;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the pager setup uses them.
        initView();
        initViewPager();
    }

    private void initView() {
        viewPager = findViewById(R.id.view_pager);
        tab = findViewById(R.id.tab);
    }

    private void initViewPager() {
        // Keeps both pages alive when off screen.
        viewPager.setOffscreenPageLimit(2);
        mFragments.add(new NearLiveFragment());
        mFragments.add(new MyLiveFragment());
        // Uses the child fragment manager, since the pages live inside this fragment.
        MeFragmentAdapter mAdapter = new MeFragmentAdapter(getChildFragmentManager(), mFragments);

        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab indicator when the user swipes.
                tab.setCurrentTab(position);
            }
        });

        viewPager.setCurrentItem(0);
        // The tab strip takes titles that must match mFragments one to one.
        tab.setViewPager(viewPager, titles, getActivity(), mFragments);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Tapping a tab moves the pager.
                viewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }
}
