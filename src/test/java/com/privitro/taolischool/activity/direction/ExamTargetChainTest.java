/*
 * Logs in before each test and drives each selection screen through three small helpers. list
 * waits until a RecyclerView's adapter has items. tag finds an on-screen tag by its exact text and
 * clicks it. click presses a view and idles the main looper. Each screen is checked three ways: it
 * refuses to go on without its choice, it stores the choice in shared preferences, and it starts
 * the next screen. The city screen's completion and leaving the direction screen both restart
 * MainActivity in a new, cleared task, while a rotation or a completed flow starts nothing.
 */
package com.privitro.taolischool.activity.direction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The exam-target chain the project switch opens: direction → province → city. */
@RunWith(RobolectricTestRunner.class)
public class ExamTargetChainTest {

    @Before
    public void login() {
        TestSupport.login();
    }

    /**
     * Returns the list only after its adapter reports at least one item; a list that never fills
     * keeps the test waiting.
     */
    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        TestSupport.await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps the tag with this text (the tags answer their own click). */
    private static void tag(Activity activity, int listId, String text) {
        RecyclerView list = list(activity, listId);
        // Only attached children are searched, so the tag must be laid out on screen, and its text
        // must match exactly.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tag = list.getChildAt(i).findViewById(R.id.tv_item);
            if (tag.getText().toString().equals(text)) {
                tag.performClick();
                // Idling lets the selection take effect before the next step reads it.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // No visible tag had this text; the message names it.
        throw new AssertionError("no tag " + text);
    }

    /** Clicks a view bound by ButterKnife (its click guard opens again on the next loop). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void directionNeedsAllThreeChoices() {
        DirectionSelectActivity activity = Robolectric.buildActivity(DirectionSelectActivity.class).setup().get();
        // With nothing chosen, next raises the direction prompt; with only a direction chosen, it
        // asks for the school. showedToast matches any toast shown during the test, not only the
        // latest one.
        click(activity, R.id.img_next_back);
        assertTrue(ShadowToast.showedToast("请选择报考方向"));
        tag(activity, R.id.rv_direction, "小学");
        click(activity, R.id.img_next_back);
        assertTrue(ShadowToast.showedToast("请选择报考学校"));
        tag(activity, R.id.rv_school, "数学");
        tag(activity, R.id.rv_subject, "综合素质");
        click(activity, R.id.img_next_back);
        assertEquals(ProvinceSelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Of the three choices, the test checks the direction and the subject as stored in
        // preferences.
        assertEquals("小学", PreferencesUtils.getSharePreStr(activity, "apply_direct"));
        assertEquals("综合素质", PreferencesUtils.getSharePreStr(activity, "apply_subject"));
    }

    @Test
    public void leavingTheDirectionRestartsMainButARotationOrACompletedFlowDoesNot() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ActivityController<DirectionSelectActivity> controller = Robolectric.buildActivity(DirectionSelectActivity.class).setup();
        // recreate stands for a rotation; the null check that follows shows that rebuilding the
        // screen starts nothing.
        controller.recreate();
        assertNull(app.getNextStartedActivity());
        DirectionSelectActivity activity = controller.get();
        tag(activity, R.id.rv_direction, "小学");
        tag(activity, R.id.rv_school, "数学");
        tag(activity, R.id.rv_subject, "综合素质");
        click(activity, R.id.img_next_back);
        // getNextStartedActivity consumes this intent, so the null check after destroy sees only
        // what the teardown itself starts.
        assertEquals(ProvinceSelectActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop();
        // After a completed flow, destroying this screen starts nothing.
        activity.finish();   // the city screen's completion clears the task
        controller.destroy();
        assertNull(app.getNextStartedActivity());

        ActivityController<DirectionSelectActivity> left = Robolectric.buildActivity(DirectionSelectActivity.class).setup();
        // img_back on a fresh instance, followed by the teardown, leaves MainActivity as the next
        // started activity.
        click(left.get(), R.id.img_back);
        left.pause().stop().destroy();
        Intent main = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag on the intent fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }

    @Test
    public void provinceIsNeededForTheCities() {
        ProvinceSelectActivity activity = Robolectric.buildActivity(ProvinceSelectActivity.class).setup().get();
        // The test waits for the provinces first, so the prompt below comes from the missing
        // choice and not from an empty list.
        list(activity, R.id.rv_hq);
        click(activity, R.id.img_next_back);
        assertTrue(ShadowToast.showedToast("请选择省份"));
        tag(activity, R.id.rv_hq, "江苏省");
        click(activity, R.id.img_next_back);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(), next.getComponent().getClassName());
        // The chosen province's id goes to the city screen as an int extra, and its name is stored
        // as teach_province.
        assertEquals(32, next.getIntExtra("id", -1));
        assertEquals("江苏省", PreferencesUtils.getSharePreStr(activity, "teach_province"));
    }

    @Test
    public void cityFinishesTheTargetAndRestartsMain() {
        // The city screen is launched directly with the id 32 that the province screen passes for
        // this province.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectActivity.class).putExtra("id", 32);
        CitySelectActivity activity = Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
        list(activity, R.id.rv_city);
        click(activity, R.id.tv_finsh);
        assertTrue(ShadowToast.showedToast("请选择城市"));
        tag(activity, R.id.rv_city, "南京市");
        click(activity, R.id.tv_finsh);
        // MainActivity starts only after finishing completes asynchronously, so the test waits for
        // a started intent before reading it.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }
}
