/*
 * Hosts ClassFragment on its own in a themed AppCompatActivity after login, and gates on the
 * hot-course list showing. The tests drive the notice, course rows, the "更多" link, the tabs and
 * the search and customer-service icons. next reads each started intent from the host's shadow.
 * Other tests rebuild the view through detach and attach, and force a load-more against an address
 * where nothing listens.
 */
package com.privitro.taolischool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.activity.detail.ClassMajorListActivity;
import com.privitro.taolischool.activity.search.SearchNewAcrivity;
import com.privitro.taolischool.activity.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassFragmentTest {

    /** A plain activity that hosts the tab on its own. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so the fragment's views inflate with the
            // app's theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private Host host;
    private View root;

    @Before
    public void setUp() {
        TestSupport.login();
        host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClassFragment()).commitNow();
        // The fragment was added to the content frame, so root limits every look-up to it.
        root = host.findViewById(android.R.id.content);
        TestSupport.await(() -> Views.shows(root, "专转本高等数学精讲班"));
    }

    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void hotTabShowsNoticeHotStripAndCourses() {
        assertEquals("高数精讲班限时报名中，点击查看详情", ((TextView) root.findViewById(R.id.tv_notice)).getText().toString());
        root.findViewById(R.id.tv_notice).performClick();
        Intent intent = next();
        assertEquals(ClassDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The notice opens the course detail for goods "101" from the stub data.
        assertEquals("101", intent.getStringExtra("goods_id"));

        assertTrue(root.findViewById(R.id.recycler_experience_class).isShown());
        Views.clickRow(Views.withText(root.findViewById(R.id.recycler_experience_class), "专转本大学英语全程班"), R.id.rl_root);
        assertEquals(ClassDetailActivity.class.getName(), next().getComponent().getClassName());

        Views.withText(root, "更多").performClick();
        intent = next();
        assertEquals(ClassMajorListActivity.class.getName(), intent.getComponent().getClassName());
        // "更多" opens the major list with the major name "高等数学".
        assertEquals("高等数学", intent.getStringExtra("major_names"));
    }

    @Test
    public void tabsShowPackagesAndMyCourses() {
        CommonTabLayout tabs = root.findViewById(R.id.tab_class);
        Views.click(Views.withText(tabs, "精选套餐"));
        // The packages tab hides the top block that the hot tab shows.
        assertFalse(root.findViewById(R.id.ll_top).isShown());
        TestSupport.await(() -> Views.shows(root, "专转本全科通关套餐"));
        Views.clickRow(Views.withText(root, "专转本全科通关套餐"), R.id.rl_root);
        Intent intent = next();
        assertEquals("104", intent.getStringExtra("goods_id"));
        // A package row also carries the "packageClass" extra, which a plain course row does not
        // get.
        assertEquals("packageClass", intent.getStringExtra("packageClass"));

        Views.click(Views.withText(tabs, "我的课程"));
        TestSupport.await(() -> Views.shows(root, "专转本大学英语全程班"));
        root.findViewById(R.id.tv_start).performClick();
        // The start button in "我的课程" opens the detail for goods "102".
        assertEquals("102", next().getStringExtra("goods_id"));
    }

    @Test
    public void aViewCreatedAgainKeepsThreeTabs() {
        Fragment fragment = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Detach destroys the fragment's view and attach creates it again, so the tabs are set up
        // a second time; 3 tabs, not 6, means they were not added twice.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(3, ((CommonTabLayout) fragment.getView().findViewById(R.id.tab_class)).getTabCount());
    }

    @Test
    public void aFailedLoadMoreStopsItsIndicator() {
        View refresh = root.findViewById(R.id.refresh_hot_class);
        ((RecyclerView) root.findViewById(R.id.recycler_hot_class)).scrollBy(0, 10000);
        String baseUrl = System.getProperty("base_url");
        System.setProperty("base_url", "http://127.0.0.1:1/index.php/api/");   // nothing listens there
        try {
            // The touch moves from y 600 to y 100, a 500-pixel upward drag that triggers
            // load-more.
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 600, 0));
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
            // The loading indicator shows at once, before the request fails.
            assertTrue(Views.withText(refresh, "正在加载...") != null);
            // Once the connection fails the indicator must go away instead of spinning on.
            TestSupport.await(() -> Views.withText(refresh, "正在加载...") == null);
        } finally {
            // base_url is restored so that later tests reach the stub again.
            System.setProperty("base_url", baseUrl);
        }
    }

    @Test
    public void searchAndOnlineServiceEntries() {
        // The search icon opens SearchNewAcrivity.
        root.findViewById(R.id.img_search).performClick();
        assertEquals(SearchNewAcrivity.class.getName(), next().getComponent().getClassName());
        root.findViewById(R.id.img_customer).performClick();
        Intent intent = next();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The customer icon opens WebActivity with style "online", the path that WebActivityTest
        // follows.
        assertEquals("online", intent.getStringExtra("style"));
    }
}
