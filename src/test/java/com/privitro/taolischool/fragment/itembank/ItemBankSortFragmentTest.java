/*
 * Tests ItemBankSortFragment for a given subject id against a logged-in session. open() builds the
 * fragment, takes the activity returned by Ui.host and waits until the chapter title is found in
 * recycler_item_bank, so every click happens after the subject has loaded. Tests tap rows found by
 * label in recycler_sort or recycler_item_bank and check the next started activity's intent, or a
 * toast when nothing may start. Ui.closeAll runs after every test.
 */
package com.privitro.taolischool.fragment.itembank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.question.QuestionActivity;
import com.privitro.taolischool.activity.question.TestPaperListActivity;
import com.privitro.taolischool.activity.question.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ItemBankSortFragmentTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    private static FragmentActivity open(String subjectId, String chapter) {
        FragmentActivity activity = Ui.host(new ItemBankSortFragment(subjectId));
        View root = activity.findViewById(R.id.recycler_item_bank);
        // Waiting for the chapter title tells the test that the subject's data is bound. Without
        // it, row lookups could run against an empty list.
        TestSupport.await(() -> Ui.text(root, chapter) != null);
        return activity;
    }

    @Test
    public void entriesAndChaptersOpenTheirScreens() {
        FragmentActivity activity = open("12", "Unit 1 语法基础");
        // 每日一练 must open QuestionActivity and carry its own label as styleName.
        Ui.click(Ui.row(activity.findViewById(R.id.recycler_sort), "每日一练", R.id.ll_item_sort));
        Intent daily = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals("每日一练", daily.getStringExtra("styleName"));
        // 历年真题 opens the paper list with type 2. The fallback 0 in getIntExtra makes a missing
        // extra fail the assertion.
        Ui.click(Ui.row(activity.findViewById(R.id.recycler_sort), "历年真题", R.id.ll_item_sort));
        Intent papers = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestPaperListActivity.class.getName(), papers.getComponent().getClassName());
        assertEquals(2, papers.getIntExtra("type", 0));
        // A chapter row is clicked through its rl_root. Its intent must carry exam_id 921 and
        // style 1.
        Ui.click(Ui.row(activity.findViewById(R.id.recycler_item_bank), "Unit 1 语法基础", R.id.rl_root));
        Intent chapter = shadowOf(activity).getNextStartedActivity();
        assertEquals("921", chapter.getStringExtra("exam_id"));
        assertEquals(1, chapter.getIntExtra("style", 0));
    }

    @Test
    public void aLockedSubjectAsksToBuyTheCourse() {
        // Subject 21 is opened at its own chapter. Tapping 每日一练 only toasts, and the null check
        // shows that no activity was started.
        FragmentActivity activity = open("21", "第一章 职业理念");
        Ui.click(Ui.row(activity.findViewById(R.id.recycler_sort), "每日一练", R.id.ll_item_sort));
        assertEquals("请购买相关课程", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRecreatedScreenKeepsItsSubject() {
        // Uses a controller rather than Ui.host so the test can call recreate on the activity.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ItemBankSortFragment("12")).commitNow();
            // Passes only if the rebuilt fragment still loads subject 12, because the awaited
            // chapter belongs to that subject.
            controller.recreate();   // as after a rotation: the system builds the fragment again
            View root = controller.get().findViewById(R.id.recycler_item_bank);
            TestSupport.await(() -> Ui.text(root, "Unit 1 语法基础") != null);
        } finally {
            // Runs in finally, so the activity is destroyed even when the wait fails.
            controller.pause().stop().destroy();
        }
    }
}
