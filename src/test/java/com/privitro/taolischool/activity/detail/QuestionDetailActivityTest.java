/*
 * Robolectric tests for the question-bank detail screen. setUp logs in, and tearDown closes every
 * screen started through Ui. open launches the screen with library, subject and classFont extras
 * and waits until both the chapter list and the sort grid hold their seeded rows. Subject 12 is
 * used to check navigation from the grid and from chapters. Subject 11 has a locked bank that
 * offers its course instead. An empty token makes the screen close itself.
 */
package com.privitro.taolischool.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.question.TestPaperListActivity;
import com.privitro.taolischool.activity.question.Ui;
import com.privitro.taolischool.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    /**
     * subjectId selects the seeded bank. chapter is a title that must appear in recyclerItemBank,
     * and the past-papers item must appear in recyclerSort, before the caller goes on.
     */
    private static QuestionDetailActivity open(String subjectId, String chapter) {
        QuestionDetailActivity activity = Ui.start(QuestionDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra("library_id", "1").putExtra("subject_id", subjectId).putExtra("classFont", "x"));
        TestSupport.await(() -> Ui.text(activity.recyclerItemBank, chapter) != null && Ui.text(activity.recyclerSort, "历年真题") != null);
        return activity;
    }

    @Test
    public void gridAndChaptersOpenTheirScreens() {
        QuestionDetailActivity activity = open("12", "Unit 1 语法基础");
        assertEquals("大学英语", activity.tvClassName.getText().toString());
        // The grid item starts the test paper list with the int extra type set to 2 for this
        // entry.
        Ui.click(Ui.row(activity.recyclerSort, "历年真题", R.id.ll_item_sort));
        Intent papers = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestPaperListActivity.class.getName(), papers.getComponent().getClassName());
        assertEquals(2, papers.getIntExtra("type", 0));
        // A chapter row starts its exam screen with the exam id, the style name and the class name
        // shown in the header.
        Ui.click(Ui.row(activity.recyclerItemBank, "Unit 1 语法基础", R.id.rl_root));
        Intent chapter = shadowOf(activity).getNextStartedActivity();
        assertEquals("921", chapter.getStringExtra("exam_id"));
        assertEquals("模拟考试", chapter.getStringExtra("styleName"));
        assertEquals("大学英语", chapter.getStringExtra("className"));
        // A chapter the student has not started shows a progress bar at 0.
        View empty = Ui.row(activity.recyclerItemBank, "Unit 2 阅读理解", R.id.rl_root);
        assertEquals(0, ((ProgressBar) empty.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void aLockedBankOffersTheCourse() {
        QuestionDetailActivity activity = open("11", "第二章 导数与微分");
        // In subject 11 this grid item is locked, so tapping it shows a dialog instead of starting
        // a screen.
        Ui.click(Ui.row(activity.recyclerSort, "每日一练", R.id.ll_item_sort));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("购买该课程后即可解锁该题库", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog opens the course detail for goods 101, the course that unlocks
        // this bank.
        Ui.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("goods_id"));
    }

    @Test
    public void aRefusedRequestClosesTheScreen() {
        // The stored token is cleared before launch, so the screen's request is refused and the
        // screen finishes.
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "token", "");
        QuestionDetailActivity activity = Ui.start(QuestionDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra("library_id", "1").putExtra("subject_id", "12").putExtra("classFont", "x"));
        TestSupport.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
