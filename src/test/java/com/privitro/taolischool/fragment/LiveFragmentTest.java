/*
 * Hosts LiveFragment in a BaseActivity after login and checks its two tabs: their titles, that
 * page 0 holds a NearLiveFragment, and that tapping the second title's parent view moves the pager
 * to page 1, which holds a MyLiveFragment.
 */
package com.privitro.taolischool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.fragment.live.MyLiveFragment;
import com.privitro.taolischool.fragment.live.NearLiveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LiveFragment hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    @Test
    public void tabsSwitchBetweenRecentLivesAndBookings() {
        TestSupport.login();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LiveFragment live = new LiveFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        TestSupport.await(() -> true);
        SlidingTabLayout tab = live.findViewById(R.id.tab);
        ViewPager pager = live.findViewById(R.id.view_pager);
        assertEquals(2, tab.getTabCount());
        assertEquals("近期直播", tab.getTitleView(0).getText().toString());
        assertEquals("我的预约", tab.getTitleView(1).getText().toString());
        // instantiateItem returns the object for that page, so the page's type is checked
        // directly.
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof NearLiveFragment);
        ((View) tab.getTitleView(1).getParent()).performClick();
        // The click went to the parent of the title text, the tab's own view, and the pager must
        // follow to page 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof MyLiveFragment);
    }
}
