/*
 * Checks MainActivity's bottom tabs, its log-in gate, the version update flow, the storage
 * permission request, the double back press and the mini-program launch, each against a fresh
 * backend from TestSupport. Most tests log in first so that the stored user_id and token are
 * valid. The gate tests break that on purpose, with a replaced token, a zero token lifetime or no
 * log-in at all, then wait for the activity to finish. start() builds the activity and idles the
 * main looper once, and assertShown checks the fragments by tag together with the selected tab
 * child.
 */
package com.privitro.taolischool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.login.LoginActivity;
import com.privitro.taolischool.dialog.LoginOutDialog;
import com.privitro.taolischool.event.ChangeIndexEvent;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.util.update.UpdateBaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The permission the activity must ask for: awaitPermissionRequest compares the first
     * requested permission with it, and the rationale flag is set for it.
     */
    private static final String STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    /**
     * Fragment tags in tab order, so index i here matches child i of easy_radio_group in
     * assertShown.
     */
    private static final String[] TAGS = {"tag_home", "tag_class", "tag_live", "tag_question_bank", "tag_me"};

    @Before
    public void setUp() {
        ShadowEnvironment.addExternalDir("sdcard");   // Environment.isExternalStorageManager() reads the first one
    }

    private MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever setup() left queued on the main looper before a test reads the activity.
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static void assertShown(MainActivity a, int index) {
        for (int i = 0; i < TAGS.length; i++) {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            // The chosen tab's fragment must be added and visible. Every other tag passes if it is
            // absent, hidden or not added, so tabs never opened need no fragment.
            if (i == index) assertTrue(TAGS[i], f != null && f.isAdded() && !f.isHidden());
            else assertTrue(TAGS[i], f == null || f.isHidden() || !f.isAdded());
        }
        // The tab child at the same index must be selected too, which ties the fragment state to
        // the radio group.
        assertTrue(((ViewGroup) a.findViewById(R.id.easy_radio_group)).getChildAt(index).isSelected());
    }

    @Test
    public void tabsAddAndShowTheirFragments() {
        TestSupport.login();
        MainActivity a = start();
        assertShown(a, 0);
        ViewGroup tabs = a.findViewById(R.id.easy_radio_group);
        assertEquals("我的", ((TextView) tabs.getChildAt(4)).getText().toString());
        // Visits every tab, then returns to 0 and to 3, so re-showing an already added fragment is
        // checked as well as adding a new one.
        for (int i : new int[]{1, 2, 3, 4, 0, 3}) {
            tabs.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            assertShown(a, i);
        }
    }

    @Test
    public void changeIndexEventSelectsTheCourseTab() {
        TestSupport.login();
        MainActivity a = start();
        // Posted on the default EventBus. Idling the looper lets the delivery and its tab change
        // run before the check.
        EventBus.getDefault().post(new ChangeIndexEvent());
        ShadowLooper.idleMainLooper();
        assertShown(a, 1);
    }

    @Test
    public void tokenReplacedByANewerLoginSendsToLogin() {
        // Logging in a second time makes the first token stale; writing it back makes the activity
        // start with the replaced token.
        String old = TestSupport.login().getToken();
        TestSupport.login();
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "token", old);
        MainActivity a = start();
        // Waits, at most 5 s, for the activity to finish once the backend has turned the token
        // down.
        TestSupport.await(a::isFinishing);
        assertEquals("您的账号已在别处登录，您被迫退出", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferencesUtils.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredTokenSendsToLogin() {
        TestSupport.login();
        // A lifetime of 0 makes the token from the log-in above count as expired for the requests
        // that follow.
        TestSupport.backend().setTokenLifetime(0);
        MainActivity a = start();
        TestSupport.await(a::isFinishing);
        assertEquals("登录已过期,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noTokenSendsToLogin() {
        // Starts the backend without logging in, so no token is stored.
        TestSupport.backend();
        MainActivity a = start();
        TestSupport.await(a::isFinishing);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndDownloads() {
        TestSupport.login();
        MainActivity a = start();
        // The update dialog only appears after the version request returns, so the test waits for
        // a dialog of that type.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateBaseDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString().startsWith("1. 题库新增错题本与收藏"));
        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // The download target is the package name plus .apk in the public Downloads directory; a
        // non-zero length shows that bytes were written.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), a.getPackageName() + ".apk");
        TestSupport.await(() -> apk.length() > 0);
    }

    @Test
    public void storagePermissionRefusedForGoodOffersTheSettings() {
        TestSupport.login();
        // Must run before start() so that the activity finds no all-files access and asks for it.
        denyStorage();
        MainActivity a = start();
        ShadowActivity.PermissionsRequest request = awaitPermissionRequest(a);
        // Robolectric records permission requests but does not answer them, so the denial is
        // handed in with the request's own code and permissions.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginOutDialog);
        assertEquals("更新版本需要打开储存权限，是否开启？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirming must close the dialog and start the all-files access settings screen.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void storagePermissionRefusedOnceShowsAToast() {
        TestSupport.login();
        denyStorage();
        // With the rationale flag true, the denial counts as refused once, which the test expects
        // to end in a toast rather than the settings dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        MainActivity a = start();
        ShadowActivity.PermissionsRequest request = awaitPermissionRequest(a);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
    }

    /** Robolectric allows every app op: take all-files access away. */
    private static void denyStorage() {
        // MODE_ERRORED on the manage_external_storage op, for this app's uid and package, is what
        // makes all-files access count as not granted.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                "android:manage_external_storage", Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    private static ShadowActivity.PermissionsRequest awaitPermissionRequest(MainActivity a) {
        // Waits for the activity to ask, then requires STORAGE as the first requested permission.
        TestSupport.await(() -> shadowOf(a).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(STORAGE, request.requestedPermissions[0]);
        return request;
    }

    @Test
    public void backTwiceWithin2500msLeaves() {
        TestSupport.login();
        MainActivity a = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Moving the looper clock 3 s ahead puts the second press outside the 2500 ms window, so
        // that press only opens a new window. The third press comes at the same clock time, falls
        // inside that window and finishes the activity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void miniProgramLaunchUsesThePathFromGetAppletsId() {
        TestSupport.login();
        String baseUrl = System.getProperty("base_url");
        // Connections to port 1 on localhost are refused, so the applets request fails,
        // wxProgramBean stays null and toWxProgram must return without doing anything.
        System.setProperty("base_url", "http://127.0.0.1:1/index.php/api/");   // nothing listens there: no applets id
        start().toWxProgram();   // nothing to open yet, and no crash
        // base_url is restored before the second activity is built, so its applets request
        // succeeds.
        System.setProperty("base_url", baseUrl);
        MainActivity a = start();
        TestSupport.await(() -> a.wxProgramBean != null);
        assertEquals("pages/index/index", a.wxProgramBean.getPath());
        a.toWxProgram();
        // After a launch with a loaded bean, only the static MainActivity.activity is checked, for
        // being non-null.
        assertNotNull(MainActivity.activity);
    }
}
