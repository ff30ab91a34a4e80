/*
 * Opens ClassMajorListActivity for one major name after a log-in and waits until a course row is
 * shown. It then checks that clicking the row opens that course's detail, and that failed loads
 * stop their indicators. drag() sends a down and a move event to the refresh view, with no up
 * event.
 */
package com.privitro.taolischool.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClassMajorListActivityTest {

    private ClassMajorListActivity activity;
    private View root;

    private void open() {
        TestSupport.login();
        activity = Robolectric.buildActivity(ClassMajorListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassMajorListActivity.class).putExtra("major_names", "大学英语")).setup().get();
        root = activity.getWindow().getDecorView();
        // Rows come from a response on an io thread, so a shown course title marks the list as
        // loaded.
        TestSupport.await(() -> Views.shows(root, "专转本大学英语全程班"));
    }

    @Test
    public void listsTheMajorsCoursesAndOpensOne() {
        open();
        Views.clickRow(Views.withText(root, "专转本大学英语全程班"), R.id.ll_class);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("goods_id"));
    }

    @Test
    public void failedLoadsEndTheirIndicators() {
        open();
        // From here on the backend turns the token down, so both the load-more and the refresh
        // requests fail.
        TestSupport.backend().setTokenLifetime(0);
        // Dragging up from 600 to 100 asks for more rows. The wait passes only once the expiry
        // toast is shown and the loading text is gone.
        drag(600, 100);
        TestSupport.await(() -> "登录已过期,请重新登录".equals(ShadowToast.getTextOfLatestToast()) && !Views.shows(root, "正在加载..."));
        // Clearing the toasts makes the second wait need a new toast, one from the refresh and not
        // from the earlier load.
        ShadowToast.reset();
        // Dragging down from 100 to 600 pulls the list to refresh.
        drag(100, 600);
        TestSupport.await(() -> "登录已过期,请重新登录".equals(ShadowToast.getTextOfLatestToast()) && !Views.shows(root, "正在刷新..."));
    }

    private void drag(float fromY, float toY) {
        View refresh = activity.findViewById(R.id.refresh);
        // Both events use x 10 and meta state 0, and the move is stamped 10 ms after the down.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
    }
}
