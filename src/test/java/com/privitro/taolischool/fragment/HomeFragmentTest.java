/*
 * Runs the older HomeFragment inside a BaseActivity under Robolectric and checks the flag labels
 * on a course row and how links and switches behave after the home data was refused. The activity
 * controller is kept in a field so tearDown can pause, stop and destroy the host after each test.
 * pick waits until the latest dialog shows a given text and clicks it through the Ui helpers.
 */
package com.privitro.taolischool.fragment;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;


import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.activity.question.Ui;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.util.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older home tab (HomeFragment) hosted in a plain activity, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @After
    public void tearDown() {
        // Skipped when no test built a host; otherwise the activity is taken through the rest of
        // its lifecycle.
        if (host != null) host.pause().stop().destroy();
    }

    /**
     * Set by open; stays null for a test that never opens.
     */
    private ActivityController<BaseActivity> host;

    /**
     * setup resumes the activity, and commitNow attaches the fragment synchronously so its views
     * can be looked up as soon as this returns.
     */
    private BaseActivity open() {
        host = Robolectric.buildActivity(BaseActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        return host.get();
    }

    /**
     * Counts the label views inside flex_label of the first visible row, which must already be
     * laid out.
     */
    private static int labels(RecyclerView list) {
        return ((FlexboxLayout) list.getChildAt(0).findViewById(R.id.flex_label)).getChildCount();
    }

    @Test
    public void aCourseRowShowsEachOfItsFlagsOnce() {
        TestSupport.login();
        RecyclerView list = open().findViewById(R.id.recycler_new_pub_class);
        TestSupport.await(() -> list.getChildCount() > 0);
        assertEquals(4, labels(list));   // 专转本高等数学精讲班: 录播 直播 题库 资料
        list.getAdapter().notifyDataSetChanged();   // the rows are bound again, as recycled rows are
        // Waits for the rebinding layout to finish; the count must still be 4, so binding a row
        // again does not add labels twice.
        TestSupport.await(() -> !list.isLayoutRequested());
        assertEquals(4, labels(list));
    }

    /** Picks the row showing text in the latest dialog, once it shows. */
    private static void pick(String text) {
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        Ui.click(Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    @Test
    public void beforeTheHomeLoadsLinksWaitAndSwitchesRestartMain() {
        // Keeps the valid token so it can be restored after the refused home load.
        String token = TestSupport.login().getToken();
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "token", "stale");   // the homepage is refused
        BaseActivity activity = open();
        TestSupport.await(() -> ShadowToast.showedToast("请先登录"));
        // The token is restored, but the home data stays unloaded, so the links below have nothing
        // to open yet while the switches can still reach the server.
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "token", token);
        Ui.click(activity.findViewById(R.id.riv_advertising_space_first));
        Ui.click(activity.findViewById(R.id.tv_all_project));
        // Neither the first ad slot nor the all-projects link started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Ui.click(activity.findViewById(R.id.tv_porgect));
        pick("专升本");
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        Ui.click(activity.findViewById(R.id.tv_location));
        pick("浙江省");
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
