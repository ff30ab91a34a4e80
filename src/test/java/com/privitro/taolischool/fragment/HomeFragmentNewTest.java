/*
 * Drives HomeFragmentNew inside a BaseActivity under Robolectric after TestSupport.login, and
 * checks both what the home page shows and what each tap starts. The test object subscribes itself
 * to the default EventBus in open and collects every ChangeIndexEvent and ProvinceEvent into
 * events, so taps that post instead of navigating are checked by what was posted; close
 * unregisters it after each test. Started activities are read in order from the host's shadow
 * through next. Dialog rows are located by walking the latest dialog's view tree for a TextView
 * with matching text.
 */
package com.privitro.taolischool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.activity.catalog.FreeClassActivity;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.activity.direction.DirectionSelectActivity;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.http.HttpManager;
import com.privitro.taolischool.dialog.ChooseAddressDialog;
import com.privitro.taolischool.event.ChangeIndexEvent;
import com.privitro.taolischool.event.ProvinceEvent;
import com.privitro.taolischool.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** HomeFragmentNew hosted in a plain activity, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentNewTest {
    /**
     * Set by open; every helper that reads views goes through host or home, so open must run
     * first.
     */
    private BaseActivity host;
    private HomeFragmentNew home;
    /**
     * Holds events in the order they were received while registered; JUnit builds a new instance
     * per test, so each test starts with an empty list.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * EventBus picks between the two overloads by the event's runtime type; both only append to
     * events.
     */
    @Subscribe
    public void onEvent(ChangeIndexEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(ProvinceEvent event) {
        events.add(event);
    }

    /**
     * setup takes the activity to resumed, and commitNow attaches the fragment synchronously, so
     * its views exist when this returns. With waitForData it polls until the course list has a
     * row; with false it returns at once, so a refused load can still be observed.
     */
    private void open(boolean waitForData) {
        EventBus.getDefault().register(this);
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        home = new HomeFragmentNew();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        if (waitForData) TestSupport.await(() -> count(R.id.recycler_home_class) > 0);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns 0 while no adapter is attached, so polling before the data arrives yields zero
     * rather than an exception.
     */
    private int count(int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * only works for rows currently on screen and throws NullPointerException otherwise.
     */
    private View item(int recyclerId, int position, int viewId) {
        return ((RecyclerView) home.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk through
     * started activities in order and return null once none remain.
     */
    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Clicks the row of the latest dialog whose text is `label`. */
    private static void pick(String label) {
        // find returns null when no row has that text, so a missing label makes performClick throw
        // NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View row = find(dialog.getWindow().getDecorView(), label);
        row.performClick();
    }

    /**
     * Depth-first search that checks a view before its children and children in index order,
     * returning the first TextView whose text equals label exactly, or null.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(text(view))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Sets the saved province on the server with the logged-in student's id and token, blocking on
     * the first response, so the next home load reflects it without using the dialog.
     */
    private static void changeProvince(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("chooseProvince", name);
        HttpManager.getHttpService(RuntimeEnvironment.getApplication()).changeProvince(map).blockingFirst();
    }

    @Test
    public void showsTheHomePage() {
        TestSupport.login();
        open(true);
        // The countdown label between the fixed parts varies; only the shape is checked, e.g. a
        // text ending in "还剩30天" matches.
        assertTrue(text(home.findViewById(R.id.tv_count_down)).matches("距离.*还剩\\d+天"));
        assertEquals("专转本", text(home.findViewById(R.id.tv_porgect)));
        assertEquals("江苏省", text(home.findViewById(R.id.tv_location)));
        assertEquals(4, count(R.id.recycler_home_sort));
        // Rows 1 and 0 carry different button labels, so the label is chosen per course row.
        assertEquals("开始学习", text(item(R.id.recycler_home_class, 1, R.id.tv_buy)));
        assertEquals("立即购买", text(item(R.id.recycler_home_class, 0, R.id.tv_buy)));
    }

    @Test
    public void iconTilesCourseRowsAndLinksOpenTheirScreens() {
        TestSupport.login();
        open(true);
        // The first tile posts a ChangeIndexEvent rather than starting an activity, so it is
        // checked through events.
        item(R.id.recycler_home_sort, 0, R.id.riv_sort_item).performClick();
        assertTrue(events.get(0) instanceof ChangeIndexEvent);
        item(R.id.recycler_home_sort, 1, R.id.riv_sort_item).performClick();
        assertEquals(FreeClassActivity.class.getName(), next().getComponent().getClassName());
        item(R.id.recycler_home_sort, 2, R.id.riv_sort_item).performClick();
        // The third tile opens a web screen whose title and URL come as extras.
        Intent web = next();
        assertEquals("报考政策", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("webUrl").endsWith("/files/policy.html"));

        // Tapping the whole row, not just its button, opens the detail screen with the goods id as
        // a string extra.
        item(R.id.recycler_home_class, 0, R.id.rl_root).performClick();
        Intent detail = next();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("goods_id"));

        home.findViewById(R.id.tv_search).performClick();
        assertTrue(next().getStringExtra("webUrl").endsWith("/files/colleges.html"));
        home.findViewById(R.id.img_online_msg).performClick();
        assertEquals("online", next().getStringExtra("style"));
        home.findViewById(R.id.riv_new_class_banner).performClick();
        assertEquals("新课发布", next().getStringExtra("title"));
        home.findViewById(R.id.tv_all_new_pub_class).performClick();
        // The "all new classes" link posts a second ChangeIndexEvent; the first came from tile 0,
        // giving a size of 2.
        assertEquals(2, events.size());
    }

    @Test
    public void projectSwitchRestartsOrOpensTheExamTarget() {
        TestSupport.login();
        open(true);
        home.findViewById(R.id.tv_porgect).performClick();
        // The project dialog fills asynchronously, so the test waits for the wanted row to exist
        // before clicking it.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "专升本") != null);
        pick("专升本");
        // peekNextStartedActivity leaves the intent queued, so next still returns it afterwards.
        TestSupport.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must be exactly NEW_TASK with CLEAR_TASK, so the restart replaces the whole
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());

        home.findViewById(R.id.tv_porgect).performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "教师资格证") != null);
        // This project leads to direction selection instead of restarting MainActivity.
        pick("教师资格证");
        TestSupport.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(DirectionSelectActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void pickingTheShownProjectSendsNothing() {
        TestSupport.login();
        open(true);
        home.findViewById(R.id.tv_porgect).performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "专转本") != null);
        pick("专转本");
        TestSupport.await(() -> true);
        // Picking the project that is already shown starts no activity.
        assertNull(next());
    }

    @Test
    public void locationSwitchPostsTheProvinceAndRestarts() {
        TestSupport.login();
        open(true);
        home.findViewById(R.id.tv_location).performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof ChooseAddressDialog);
        pick("浙江省");
        // The ProvinceEvent is read without waiting, so it has been posted by the time the click
        // returns; the picked province carries id "33".
        ProvinceEvent event = (ProvinceEvent) events.get(0);
        assertEquals("33", event.getId());
        TestSupport.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshReloadsTheHome() {
        TestSupport.login();
        open(true);
        // The province is changed behind the fragment's back, so only a real reload can make the
        // label show it.
        changeProvince("浙江省");
        View refresh = home.findViewById(R.id.refresh);
        // 200dp in pixels, e.g. 400 px at density 2.0, so the drag covers the same distance on any
        // screen density.
        float drag = 200 * refresh.getResources().getDisplayMetrics().density;
        // A down at y=10 followed by one move to 10 + drag; no up event is sent.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 10 + drag, 0));
        TestSupport.await(() -> text(home.findViewById(R.id.tv_location)).equals("浙江省"));
    }

    @Test
    public void refusedRequestLeavesTheHomeEmpty() {
        TestSupport.login();
        // Overwrites the saved token so the server refuses the home request.
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "token", "stale");
        // open(false), because the course list never fills after a refused request.
        open(false);
        TestSupport.await(() -> ShadowToast.showedToast("请先登录"));
        assertEquals(0, count(R.id.recycler_home_class));
        assertEquals("", text(home.findViewById(R.id.tv_count_down)));
    }
}
