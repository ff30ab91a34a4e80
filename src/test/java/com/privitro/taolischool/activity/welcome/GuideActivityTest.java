/*
 * Checks where GuideActivity sends the user, reading each target from the shadow's next started
 * intent. Pressing enter after the three guide pages clears the first-run flag and opens
 * LoginActivity, or MainActivity when a login exists. When the flag is already cleared, the guide
 * forwards to login during setup alone.
 */
package com.privitro.taolischool.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.privitro.taolischool.TaoLiSchoolApp;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.activity.login.LoginActivity;
import com.privitro.taolischool.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void threePagesAndEnterLeadsToLogin() {
        GuideActivity a = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The adapter count fixes the number of guide pages at three.
        assertEquals(3, a.viewpagerGuide.getAdapter().getCount());
        a.tvEnter.performClick();
        // Enter clears the first-run flag, and the last test shows that a cleared flag skips the
        // guide.
        assertFalse(TaoLiSchoolApp.get().isFirst());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void enterWithATokenLeadsToMain() {
        TestSupport.login();
        GuideActivity a = Robolectric.buildActivity(GuideActivity.class).setup().get();
        a.tvEnter.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideAlreadySeenGoesToLogin() {
        // commit writes synchronously, so the flag is stored before the activity reads it in
        // setup.
        TaoLiSchoolApp.get().getSp().edit().putBoolean(Constants.IS_FIRST, false).commit();
        GuideActivity a = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // There is no click here, because the redirect happens while the activity is being set up.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
