/*
 * Walks WelcomeActivity's start-up paths against the stub backend. On a first run a PolicyDialog
 * asks for consent; on later runs the start page shows a countdown that ends in Guide, Login or
 * Main, depending on the path and on whether a login exists. The helpers click past ButterKnife's
 * debounce, clear the first-run flag and check the next started activity. Timers are driven by
 * advancing the main looper's clock in steps, so every countdown label can be checked.
 */
package com.privitro.taolischool.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TaoLiSchoolApp;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.activity.login.LoginActivity;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.common.dialog.PolicyDialog;
import com.privitro.taolischool.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        // Only the backend is prepared for every test, and the tests that need a token call login
        // themselves.
        TestSupport.backend();
    }

    /** ButterKnife drops a second click until the main looper has run. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void notFirstRun() {
        // commit is synchronous, so the flag is stored before the activity is built and reads it.
        TaoLiSchoolApp.get().getSp().edit().putBoolean(Constants.IS_FIRST, false).commit();
    }

    private static void assertStarted(WelcomeActivity a, Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row read two
        // different starts, with the newest first.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstRunAgreeSavesTheFlagShowsTheStartPageAndCountsDownToLogin() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With fresh preferences isFirst is true, so setup alone shows the policy dialog.
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PolicyDialog && policy.isShowing());

        click(policy.findViewById(R.id.tv_argee));
        assertFalse(TaoLiSchoolApp.get().isFirst());
        assertFalse(policy.isShowing());
        // The version text is filled in later than the agree click, so the test gates on it being
        // non-empty before comparing.
        TestSupport.await(() -> a.tvVersion.getText().length() > 0);
        assertEquals("版本号: 1.0", a.tvVersion.getText().toString());

        // Each one-second step moves the label from 3 to 2 to 1, and the fourth second below ends
        // the countdown and starts LoginActivity.
        for (String label : new String[]{"跳过3s", "跳过2s", "跳过1s"}) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(label, a.tvSkip.getText().toString());
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertStarted(a, LoginActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusingThePolicyClosesTheApp() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_refuse));
        assertTrue(a.isFinishing());
        // Refusing leaves isFirst true, so the policy would show again on the next start.
        assertTrue(TaoLiSchoolApp.get().isFirst());
    }

    @Test
    public void policyLinksOpenTheAgreements() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // The two agreement links are ClickableSpans in the policy text, and calling onClick on
        // them directly needs no tap position; span 0 opens the user rules and span 1 opens the
        // privacy page.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.school.example/agreement/userRules.html", web.getStringExtra("webUrl"));
        links[1].onClick(content);
        assertEquals("http://api.school.example/agreement/privacy.html", shadowOf(a).getNextStartedActivity().getStringExtra("webUrl"));
    }

    @Test
    public void laterRunSkipsThePolicyAndSkipLeadsToGuideOrWithATokenToMain() {
        notFirstRun();
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A later run shows no dialog at all, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());
        click(a.tvSkip);
        assertStarted(a, GuideActivity.class);

        // Logging in inside the same test means the next activities, b and c, find a token.
        TestSupport.login();
        WelcomeActivity b = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(b.tvSkip);
        assertStarted(b, MainActivity.class);
        assertTrue(b.isFinishing());
        // c gets no click, and four seconds cover the three labels plus the final step, as in the
        // first-run test.
        WelcomeActivity c = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);   // the countdown ends
        assertStarted(c, MainActivity.class);
    }

    @Test
    public void adLinkOpensTheWebPageOverLogin() {
        notFirstRun();
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestSupport.await(() -> a.tvVersion.getText().length() > 0);
        // The ad link starts both the web page and LoginActivity, which the next two reads check
        // in newest-first order.
        click(a.tvGoPage);
        Intent web = shadowOf(a).getNextStartedActivity();   // the latest first: the web page over Login
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webUrl").matches("http://127\\.0\\.0\\.1:\\d+/files/ad_spring\\.html"));
        assertStarted(a, LoginActivity.class);
        // Five seconds is longer than the four-second countdown, so a countdown still running
        // would have started another activity.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(a).getNextStartedActivity());   // countdown stopped
    }

    @Test
    public void failedStartPageRequestLeadsToMain() {
        notFirstRun();
        // The old base_url is saved so that the finally block can restore it for the later tests.
        String baseUrl = System.getProperty("base_url");
        System.setProperty("base_url", "http://127.0.0.1:1/index.php/api/");   // nothing listens there
        try {
            WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // The failed request alone leads to finish and to MainActivity, with no click.
            TestSupport.await(a::isFinishing);
            assertStarted(a, MainActivity.class);
        } finally {
            System.setProperty("base_url", baseUrl);
        }
    }
}
