/*
 * Robolectric tests for the login screen. setUp starts the test backend and builds the screen
 * without logging in. The tests cover switching between the code and password panels, SMS-code
 * login through a slider captcha, a captcha miss, an unregistered number, and password login that
 * succeeds, is refused, or cannot reach the server. They also cover the order of the input checks,
 * the two agreement links, and skipping login when a token is already saved. assertLoggedIn
 * gathers every effect a successful login must have: the screen finishes, MainActivity starts, the
 * success toast shows, the student id and a non-empty token are stored, and the student id is set
 * as the player's viewer id.
 */
package com.privitro.taolischool.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.view.captcha.Captcha;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * PHONE is registered in the seeded backend; the other number used below is not.
     */
    private static final String PHONE = "13800000000";
    /**
     * The screen under test, built afresh before each test.
     */
    private LoginActivity a;

    @Before
    public void setUp() {
        TestSupport.backend();
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** ButterKnife drops a second click until the main looper has run. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private void selectTab(int index) {
        // The tab views are children of tabLogin's first child; index 0 is the code panel and
        // index 1 the password panel, as the first test asserts.
        click(((ViewGroup) a.tabLogin.getChildAt(0)).getChildAt(index));
    }

    private void assertLoggedIn() {
        TestSupport.await(() -> a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", PreferencesUtils.getStudent_id());
        assertTrue(PreferencesUtils.getToken().length() > 0);
        // The same student id stored in preferences must also be handed to the video SDK as its
        // viewer id.
        assertEquals("1001", PolyvSDKClient.getInstance().getViewerId());
    }

    @Test
    public void tabsSwitchBetweenCodeAndPassword() {
        assertEquals(View.VISIBLE, a.llCode.getVisibility());
        assertEquals(View.GONE, a.llPwd.getVisibility());
        selectTab(1);
        assertEquals(View.VISIBLE, a.llPwd.getVisibility());
        assertEquals(View.GONE, a.llCode.getVisibility());
        selectTab(0);
        assertEquals(View.VISIBLE, a.llCode.getVisibility());
    }

    @Test
    public void phoneLoginWithSliderAndSmsCode() throws Exception {
        View getCode = a.findViewById(R.id.tv_get_code);
        a.etLoginPhone.setText(PHONE);
        click(getCode);
        // Get code opens the captcha popup rather than sending a code at once.
        TestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Captcha captcha = popup.getContentView().findViewById(R.id.captCha);
        // The slider's target position is held in the captcha's private mTarget field, so it is
        // read by reflection.
        Field target = Captcha.class.getDeclaredField("mTarget");
        target.setAccessible(true);
        // The slider is the captcha view's third child.
        SeekBar slider = (SeekBar) captcha.getChildAt(2);
        slider.setProgress(target.getInt(captcha));
        // setProgress alone does not fire onStopTrackingTouch, which runs when a drag ends, so the
        // listener is called directly to simulate releasing the slider.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertTrue(!popup.isShowing());
        assertTrue(!getCode.isEnabled());   // countdown on the button
        TestSupport.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // The code is taken from what the backend recorded as sent to this number.
        a.etCode.setText(TestSupport.backend().lastSmsCode(PHONE));
        // The agreement must be ticked before the login button does anything else.
        click(a.imgAgree);
        click(a.tvLogin);
        assertLoggedIn();
    }

    @Test
    public void sliderMissAndUnregisteredNumberAreRefused() throws Exception {
        a.etLoginPhone.setText("13900000000");
        click(a.findViewById(R.id.tv_get_code));
        TestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Captcha captcha = popup.getContentView().findViewById(R.id.captCha);
        Field target = Captcha.class.getDeclaredField("mTarget");
        target.setAccessible(true);
        SeekBar slider = (SeekBar) captcha.getChildAt(2);
        // The progress is put at 0 or 100, whichever lies on the far side of 50 from the target,
        // so the slide misses it.
        slider.setProgress(target.getInt(captcha) > 50 ? 0 : 100);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast());
        // After a miss the popup stays open, so the same slider can be tried again.
        assertTrue(popup.isShowing());

        slider.setProgress(target.getInt(captcha));
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // A correct slide passes the captcha, and the server then refuses the unregistered number.
        TestSupport.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void accountLoginWithPassword() {
        selectTab(1);
        a.etLoginPhone.setText(PHONE);
        a.editPwd.setText("123456");
        click(a.imgAgree);
        click(a.tvLogin);
        assertLoggedIn();
    }

    @Test
    public void accountLoginWithoutTheServerSaysSoAndClosesTheLoadingDialog() {
        selectTab(1);
        a.etLoginPhone.setText(PHONE);
        a.editPwd.setText("123456");
        click(a.imgAgree);
        // The base URL is pointed at a port where nothing listens and restored in finally, so
        // later tests reach the backend again.
        String baseUrl = System.getProperty("base_url");
        System.setProperty("base_url", "http://127.0.0.1:1/index.php/api/");   // nothing listens there
        try {
            click(a.tvLogin);
            TestSupport.await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            // The loading dialog shown for the request must be dismissed after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("base_url", baseUrl);
        }
    }

    @Test
    public void wrongPasswordIsRefused() {
        selectTab(1);
        a.etLoginPhone.setText(PHONE);
        a.editPwd.setText("bad");
        click(a.imgAgree);
        click(a.tvLogin);
        TestSupport.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        // A refused login leaves no token stored.
        assertEquals("", PreferencesUtils.getToken());
    }

    @Test
    public void emptyFieldsAndMissingAgreementAreRefused() {
        // Each click reports only the first failing check, in this order: agreement, phone, then
        // the SMS code on the code tab or the password on the password tab. Get code checks the
        // phone as well.
        click(a.tvLogin);
        assertEquals("请先同意下方用户协议", ShadowToast.getTextOfLatestToast());
        click(a.imgAgree);
        click(a.tvLogin);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        a.etLoginPhone.setText(PHONE);
        click(a.tvLogin);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        selectTab(1);
        click(a.tvLogin);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        a.etLoginPhone.setText("");
        click(a.findViewById(R.id.tv_get_code));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        // The spans are read in text order: the first opens the user rules page and the second the
        // privacy page, each in WebActivity through the webUrl extra.
        ClickableSpan[] links = ((Spanned) a.tvUserRules.getText()).getSpans(0, a.tvUserRules.length(), ClickableSpan.class);
        links[0].onClick(a.tvUserRules);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.app.example/agreement/userRules.html", web.getStringExtra("webUrl"));
        links[1].onClick(a.tvUserRules);
        assertEquals("http://api.app.example/agreement/privacy.html", shadowOf(a).getNextStartedActivity().getStringExtra("webUrl"));
    }

    @Test
    public void savedTokenSkipsLogin() {
        // With a session already stored, the newly built screen goes straight to MainActivity and
        // finishes.
        TestSupport.login();
        LoginActivity b = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertTrue(b.isFinishing());
    }
}
