/*
 * Robolectric tests for the settings screen of a logged-in user. Each test clicks a row, then
 * checks what follows: a dialog, a toast, a started activity or a stored preference. setUp logs in
 * before building the activity, so the screen reads that session when it is created. The click
 * helper idles the main looper after each click, so work the click handler posts has run before
 * any assertion.
 */
package com.privitro.taolischool.activity.mine.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.login.LoginActivity;
import com.privitro.taolischool.activity.mine.KeFuActivity;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.util.update.UpdateBaseDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    /**
     * Recreated for each test in setUp, so no state carries over between tests through this field.
     */
    private SetActivity a;

    @Before
    public void setUp() {
        TestSupport.login();
        // setup() drives the activity through create, start and resume, so its views are bound and
        // visible before any test clicks them.
        a = Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        // Idling runs the messages the click posted, such as showing a dialog or toast, so callers
        // can read them at once.
        ShadowLooper.idleMainLooper();
    }

    private void toast(String text) {
        // Polls rather than reading once, because some toasts only appear after a reply arrives;
        // the check passes only on an exact text match.
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheVersionAndOffersTheNewOne() {
        assertEquals("V1.0", a.tvVersionCode.getText().toString());
        click(R.id.ll_check_version);
        // The update dialog only appears after the version check returns, so the test waits for it
        // before reading its message view.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateBaseDialog);
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
        assertTrue(msg.getText().toString().contains("题库新增错题本与收藏"));
    }

    @Test
    public void sendsFeedback() {
        click(R.id.ll_feedback);
        // The feedback row builds an AlertDialog, so the latest dialog can be cast to reach its
        // buttons.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing confirm with the input still empty must be refused with a toast rather than
        // sending anything.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("请输入反馈内容");
        click(R.id.ll_feedback);
        // The dialog is fetched again because the second click on the row opens a new one.
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("希望增加夜间模式");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("感谢您的反馈！");
    }

    @Test
    public void aboutOpensItsPage() {
        click(R.id.ll_about_us);
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webUrl").endsWith("/files/about.html"));
    }

    @Test
    public void wifiSwitchIsKept() {
        click(R.id.ll_wifi_down);
        // The first click switches WiFi-only download on and stores "1"; the second click switches
        // it back and stores "0".
        assertEquals("已开启仅WiFi下载", ShadowToast.getTextOfLatestToast());
        assertEquals("1", PreferencesUtils.getSharePreStr(a, "wifi_down"));
        click(R.id.ll_wifi_down);
        assertEquals("0", PreferencesUtils.getSharePreStr(a, "wifi_down"));
    }

    @Test
    public void writeOffLeadsToCustomerService() {
        click(R.id.ll_Write_off);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(KeFuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsOutAfterConfirming() {
        click(R.id.ll_login_out);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel must close only the dialog; the activity keeps running, which the next assertion
        // checks.
        confirm.findViewById(R.id.tv_cancel).performClick();
        assertTrue(!a.isFinishing());
        click(R.id.ll_login_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Finishing happens after confirm is handled, so the test waits for it before checking
        // that the login screen was started and the token cleared.
        TestSupport.await(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PreferencesUtils.getToken());
    }
}
