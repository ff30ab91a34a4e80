/*
 * Checks MySelfFragment, hosted in a BaseActivity after login in setUp, for its profile texts, the
 * screens its rows start, the scanner's permission prompt and the handling of scan results. click
 * taps a view by id and returns the next started intent from the host's shadow, consuming it, so
 * each row's target is read right after its own tap. Scan results are fed by calling
 * onActivityResult on the fragment directly, without running the scanner.
 */
package com.privitro.taolischool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.mine.KeFuActivity;
import com.privitro.taolischool.activity.mine.MyCenterActivity;
import com.privitro.taolischool.activity.mine.MyCollectActivity;
import com.privitro.taolischool.activity.mine.MyErroTopicListActivity;
import com.privitro.taolischool.activity.mine.MyOrderActivity;
import com.privitro.taolischool.activity.mine.MyQuestActivity;
import com.privitro.taolischool.activity.mine.MyQuestFeedBackActivity;
import com.privitro.taolischool.activity.mine.MyStudyPlanActivity;
import com.privitro.taolischool.activity.mine.MyUpHomeworkActivity;
import com.privitro.taolischool.activity.mine.NotificationMsgActivity;
import com.privitro.taolischool.activity.mine.PersonMsgActivity;
import com.privitro.taolischool.activity.mine.down.PolyvDownloadActivity;
import com.privitro.taolischool.activity.mine.set.SetActivity;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.dialog.LoginOutDialog;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MySelfFragmentTest {
    private BaseActivity host;
    private MySelfFragment fragment;

    /**
     * Logs in before building the host, so the fragment's first load runs with a valid session.
     */
    @Before
    public void setUp() {
        TestSupport.login();
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        fragment = new MySelfFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the tap started nothing, in which case a caller's getComponent throws.
     */
    private Intent click(int id) {
        host.findViewById(id).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void showsTheUser() {
        // The profile loads asynchronously; the other fields are read only after the name has
        // arrived.
        TestSupport.await(() -> text(R.id.tv_name).equals("李桃"));
        assertEquals("每天进步一点点", text(R.id.tv_signature));
        // The day count must be digits followed by "天", e.g. "12天".
        assertTrue(text(R.id.tv_day).matches("\\d+天"));
    }

    @Test
    public void rowsOpenTheirScreens() {
        // Each pair maps a view id to the activity class its tap must start; the loop taps them in
        // this order, and each check consumes its own intent.
        Object[][] rows = {{R.id.roundedImageView, PersonMsgActivity.class}, {R.id.tv_person_msg, PersonMsgActivity.class},
                {R.id.tv_set, SetActivity.class}, {R.id.tv_study_plan, MyStudyPlanActivity.class},
                {R.id.tv_erro_topic, MyErroTopicListActivity.class}, {R.id.tv_notification_msg, NotificationMsgActivity.class},
                {R.id.tv_kefu, KeFuActivity.class}, {R.id.tv_my_quest, MyQuestActivity.class}, {R.id.tv_my_collect, MyCollectActivity.class},
                {R.id.tv_my_order, MyOrderActivity.class}, {R.id.tv_cache, PolyvDownloadActivity.class}, {R.id.tv_center, MyCenterActivity.class},
                {R.id.tv_feed_back, MyQuestFeedBackActivity.class}, {R.id.tv_up_homework, MyUpHomeworkActivity.class}};
        for (Object[] row : rows) {
            assertEquals(((Class<?>) row[1]).getName(), click((Integer) row[0]).getComponent().getClassName());
        }
        // The phone row starts a dial intent with a tel: URI instead of an activity class.
        Intent call = click(R.id.tv_mobile);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:000-12345678", call.getDataString());
    }

    @Test
    public void scannerAsksForPermissionsFirst() {
        // Without camera and storage permissions the tap shows a LoginOutDialog instead of
        // starting the scanner; cancel must close it.
        host.findViewById(R.id.iv_scanner).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginOutDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scanResultLogsThePcIn() {
        // With both permissions granted, the same tap goes straight to CaptureActivity.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent scan = click(R.id.iv_scanner);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Request code 123 with result_type 1 and a result string is handled as a successful scan;
        // the success toast arrives asynchronously, hence the wait.
        fragment.onActivityResult(123, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "pc-code-1"));
        TestSupport.await(() -> "扫码成功,请在PC端查看登录结果！".equals(ShadowToast.getTextOfLatestToast()));
        // result_type 2 shows the failure toast with a fixed code at once, so no wait is needed.
        fragment.onActivityResult(123, Activity.RESULT_OK, new Intent().putExtra("result_type", 2));
        assertEquals("二维码扫码失败：-100020", ShadowToast.getTextOfLatestToast());
    }
}
