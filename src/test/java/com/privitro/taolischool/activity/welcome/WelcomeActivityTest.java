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
import android.widget.TextView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TaoLiSchoolApp;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.activity.login.LoginActivity;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.common.dialog.PolicyDialog;
import com.privitro.taolischool.common.http.HttpManager;
import com.privitro.taolischool.common.http.HttpService;
import com.privitro.taolischool.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
    }

    private static void notFirstRun() {
        TaoLiSchoolApp.get().getSp().edit().putBoolean(Constants.IS_FIRST, false).commit();
    }

    private static void assertStarted(WelcomeActivity a, Class<?> cls) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstRunAgreeSavesTheFlagShowsTheStartPageAndCountsDownToLogin() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PolicyDialog && policy.isShowing());

        policy.findViewById(R.id.tv_argee).performClick();
        assertFalse(TaoLiSchoolApp.get().isFirst());
        assertFalse(policy.isShowing());
        TestSupport.await(() -> a.tvVersion.getText().length() > 0);
        assertEquals("版本号: 1.0", a.tvVersion.getText().toString());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("跳过3s", a.tvSkip.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertStarted(a, LoginActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusingThePolicyClosesTheApp() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_refuse).performClick();
        assertTrue(a.isFinishing());
        assertTrue(TaoLiSchoolApp.get().isFirst());
    }

    @Test
    public void policyLinksOpenTheAgreements() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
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
    public void laterRunSkipsThePolicyAndSkipLeadsToGuideOrWithATokenToLogin() {
        notFirstRun();
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        a.tvSkip.performClick();
        assertStarted(a, GuideActivity.class);

        TestSupport.login();
        WelcomeActivity b = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        b.tvSkip.performClick();
        assertStarted(b, LoginActivity.class);
        assertTrue(b.isFinishing());
    }

    @Test
    public void adLinkOpensTheWebPageOverLogin() {
        notFirstRun();
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        a.tvGoPage.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());   // no link before the answer
        TestSupport.await(() -> a.tvVersion.getText().length() > 0);
        a.tvGoPage.performClick();
        assertStarted(a, LoginActivity.class);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/files/ad_spring.html", web.getStringExtra("webUrl"));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(a).getNextStartedActivity());   // countdown stopped
    }

    @Test
    public void failedStartPageRequestLeadsToMain() throws Exception {
        notFirstRun();
        Field service = HttpManager.class.getDeclaredField("sHttpService");
        service.setAccessible(true);
        service.set(null, new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(HttpService.class));
        try {
            WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            TestSupport.await(a::isFinishing);
            assertStarted(a, MainActivity.class);
        } finally {
            service.set(null, null);
        }
    }
}
