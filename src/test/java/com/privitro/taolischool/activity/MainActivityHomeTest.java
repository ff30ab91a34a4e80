/*
 * Drives the home tab of MainActivity against the local backend after a log-in. It waits for the
 * sort list and the applets data to load, clicks every banner page and collects the activity
 * classes they start. Then it clicks the first sort tile and checks that the course tab is shown.
 * The banner check compares sets, so the order of pages and pages leading to the same activity do
 * not matter, and pages that start nothing are skipped.
 */
package com.privitro.taolischool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.activity.question.QuestionActivity;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.fragment.HomeFragmentNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;

/** The home tab inside MainActivity: the course tile switches tabs, the banner opens its pages by flag. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeTest {

    @Test
    public void homeTabSwitchesToCoursesAndOpensBannerPages() {
        // Gives Robolectric an external storage directory before the activity is built, as
        // MainActivityTest's setUp does.
        ShadowEnvironment.addExternalDir("sdcard");
        TestSupport.login();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragmentNew home = (HomeFragmentNew) a.getSupportFragmentManager().findFragmentByTag("tag_home");
        RecyclerView sort = home.findViewById(R.id.recycler_home_sort);
        // The sort adapter and wxProgramBean are both filled from responses on io threads. await
        // pumps the main looper until both are set, or fails after 5 s.
        TestSupport.await(() -> sort.getAdapter() != null && a.wxProgramBean != null);

        Set<String> opened = new HashSet<>();
        // The banner view's first child is taken as the pager that holds one child per page; only
        // the pages present at this point are clicked.
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner_view)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).findViewById(R.id.banner_image).performClick();   // the mini-program page (flag 4) goes to WeChat
            Intent intent = shadowOf(a).getNextStartedActivity();
            // A null intent means the click started no activity, so the page adds nothing to the
            // set.
            if (intent == null) continue;
            opened.add(intent.getComponent().getClassName());
            if (intent.getComponent().getClassName().equals(QuestionActivity.class.getName())) {
                assertEquals("模考大赛", intent.getStringExtra("title"));
                assertEquals("912", intent.getStringExtra("exam_id"));
            }
        }
        // Exactly these three activity classes must have been reached, no more and no fewer.
        assertEquals(new HashSet<>(java.util.Arrays.asList(ClassDetailActivity.class.getName(), WebActivity.class.getName(),
                QuestionActivity.class.getName())), opened);

        // The tile click switches tabs through a fragment transaction. Idling the main looper lets
        // it run before tag_class is checked for being visible.
        sort.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.riv_sort_item).performClick();
        ShadowLooper.idleMainLooper();
        Fragment courses = a.getSupportFragmentManager().findFragmentByTag("tag_class");
        assertFalse(courses.isHidden());
    }
}
