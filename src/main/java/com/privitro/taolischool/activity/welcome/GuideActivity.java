/*
 * Shows a full-screen swipeable guide of three inflated layouts and sends the user on when the
 * enter button is tapped. If the application reports that this is not a first run, onCreate
 * launches LoginActivity and finishes. Otherwise each layout in imgRes is inflated into a view,
 * and GuideViewPagerAdapter hands those views to the ViewPager by position. The enter click stores
 * false under Constants.IS_FIRST, then picks MainActivity or LoginActivity by whether a saved
 * token exists.
 */
package com.privitro.taolischool.activity.welcome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.activity.login.LoginActivity;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.tinker.SampleApplicationLike;
import com.privitro.taolischool.util.Constants;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewpager_guide)
    ViewPager viewpagerGuide;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    private List<View> views = new ArrayList<>();
    private GuideViewPagerAdapter adapter;

    //引导图片资源
    private int[] imgRes = {R.layout.image_guide1, R.layout.image_guide2, R.layout.image_guide3};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_guide);
        ButterKnife.bind(this);
        if (!SampleApplicationLike.get().isFirst()) {
            launch(LoginActivity.class);
            finish();
        }

        //导入ViewPager
        for (int i = 0; i < imgRes.length; i++) {
            // Inflated with no parent; the pager attaches each view later, in instantiateItem.
            View view = LayoutInflater.from(this).inflate(imgRes[i], null);
            views.add(view);
        }
        adapter = new GuideViewPagerAdapter(views);
        viewpagerGuide.setAdapter(adapter);
        viewpagerGuide.setOnPageChangeListener(new PageChangeListener());
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() writes the flag asynchronously; routing then follows the stored token,
                // with a non-empty token going to MainActivity and an empty or missing one going
                // to LoginActivity.
                SampleApplicationLike.get().getSp().edit().putBoolean(Constants.IS_FIRST, false).apply();
                if (!TextUtils.isEmpty(PreferencesUtils.getToken())){
                    launch(MainActivity.class);
                    finish();
                }else {
                    launch(LoginActivity.class);
                    finish();
                }
            }
        });
    }

    /**
     * Serves the prebuilt page views directly and uses each view itself as its page key.
     */
    public class GuideViewPagerAdapter extends PagerAdapter {
        private List<View> views;

        public GuideViewPagerAdapter(List<View> views) {
            this.views = views;
        }


        @Override
        public int getCount() {
            // A null list yields zero pages rather than an exception.
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the view itself as the
            // key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Attaches the view for this position and returns that same view as the key that
            // destroyItem and isViewFromObject later receive.
            container.addView(views.get(position), 0);
            return views.get(position);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {

        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
