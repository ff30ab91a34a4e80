/*
 * Builds a two-tab search screen: one SearchEduFragment per entry in mTitles, shown in a ViewPager
 * whose tab strip is a SlidingTabLayout. The pager adapter reads mFragments and mTitles by the
 * same index. The two stay in step because onCreate builds the fragment list from the title array.
 * Pressing Enter in the search box hides the keyboard and copies the box text into search. When
 * that text is not empty it calls goodList, which reads search.
 */
package com.privitro.taolischool.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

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
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 机构搜索页
 */
public class SearchEduActivity extends BaseActivity {
    private String noticeMsg1 = "-抱歉，没有找到与/“";
    private String noticeMsg2 = "/“相关的课程";
    private String search = "";
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.vp_edu)
    ViewPager vpEdu;
    /**
     * Filled in onCreate in mTitles order. MyPagerAdapter serves pages straight from this list, so
     * page i shows the fragment built for title i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Source of both the tab labels and the page count: two entries give two tabs and two
     * fragments.
     */
    private String[] mTitles = new String[]{"热门院校", "推荐专业"};
    /**
     * Page number written into goodList's parameters as text, for example 1 becomes "1".
     */
    private int page = 1;
    MyPagerAdapter myPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_edu);
        ButterKnife.bind(this);
        // Must run before the adapter is set, because getCount reads mFragments.size() and an
        // empty list would show no pages.
        for (String mTitle : mTitles) {
            SearchEduFragment searchEduFragment = new SearchEduFragment(mTitle);
            mFragments.add(searchEduFragment);
        }
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpEdu.setAdapter(myPagerAdapter);
        // Attaches the tabs after the pager has its adapter, so the strip can take its labels from
        // getPageTitle.
        slidingTab.setViewPager(vpEdu);
        slidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager to the same index. Reselecting the current tab
                // does nothing.
                vpEdu.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 回车键的keyCode == 66
                if ((keyCode == KeyEvent.KEYCODE_ENTER)
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏软键盘
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the window token of whichever view currently holds
                    // focus.
                    im.hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Reads the text once into search, so goodList sees the value the box held
                    // when Enter was pressed.
                    search = getTextStr(R.id.et_search);
                    // An empty box skips goodList, so only a non-empty keyword reaches the
                    // parameter map.
                    if (!TextUtils.isEmpty(getTextStr(R.id.et_search))) {
                        goodList();
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles Enter
                // itself.
                return false;
            }

        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Collects the request parameters: page as a decimal string, the stored student id and token,
     * and the keyword captured by the Enter handler.
     */
    public void goodList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("keywords", search);
    }

    /**
     * Serves pages from mFragments and titles from mTitles by position. getCount uses the fragment
     * list, whose size equals mTitles.length, so every position passed in stays inside the title
     * array.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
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

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
