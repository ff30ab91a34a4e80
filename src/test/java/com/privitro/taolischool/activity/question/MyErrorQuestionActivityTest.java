/*
 * Tests for the wrong-answer list, built on the helpers of QuestionActivityTest.
 * answerClozeWrongly records a wrong answer through the service so that the list has a row. open
 * starts the list for a subject and waits for its adapter. The tests tap a row to open
 * QuestionActivity at that question and answer it, remove a row through its confirm dialog, open a
 * subject with no errors, and send a blank token so the request is refused.
 */
package com.privitro.taolischool.activity.question;

import static com.privitro.taolischool.activity.question.QuestionActivityTest.http;
import static com.privitro.taolischool.activity.question.QuestionActivityTest.page;
import static com.privitro.taolischool.activity.question.QuestionActivityTest.params;
import static com.privitro.taolischool.activity.question.QuestionActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyErrorQuestionActivityTest {

    /**
     * Title text of the cloze question; rows are found by this text.
     */
    static final String CLOZE = "选择最恰当的一项填入空白处。";

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    static MyErrorQuestionActivity open(String subjectId) {
        // Ui.start returns the created activity so the test can read its fields directly.
        MyErrorQuestionActivity activity = Ui.start(MyErrorQuestionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyErrorQuestionActivity.class)
                .putExtra("title", "我的错题").putExtra("className", "大学英语").putExtra("subject_id", subjectId));
        // The adapter is set only once the list reply has been handled, so a non-null adapter
        // marks a finished load.
        TestSupport.await(() -> activity.recyclerError.getAdapter() != null);
        return activity;
    }

    /** Answers q1203 (cloze, right A) wrongly so that it is in the error list. */
    static void answerClozeWrongly() {
        // blockingFirst makes the wrong record exist before any list is opened.
        http().dorecord(params("question_id", "q1203", "subject_id", "12", "istrue", "2", "askAnswer", "B", "exam_id", "0")).blockingFirst();
    }

    @Test
    public void aRowOpensItsQuestionAndTheAnswerCountsForIt() {
        answerClozeWrongly();
        MyErrorQuestionActivity list = open("12");
        // The row appears only after the list renders, so the test waits for it before tapping.
        TestSupport.await(() -> Ui.row(list.recyclerError, CLOZE, R.id.ll_worry_item) != null);
        Ui.click(Ui.row(list.recyclerError, CLOZE, R.id.ll_worry_item));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("我的错题", intent.getStringExtra("styleName"));
        // The started intent carries a one-based position, so one is taken off to get the pager
        // index; position 3 gives page 2.
        int at = intent.getIntExtra("position", 0) - 1;
        QuestionActivity question = QuestionActivityTest.open(intent);
        // Pager pages are made lazily, so the test waits for the page at that index to exist.
        TestSupport.await(() -> page(question, at) != null);
        assertEquals(at, question.vpQuestion.getCurrentItem());
        assertEquals("q1203", QuestionActivity.questionListAll.get(at).getQuestion_id());
        // Picking row 0 chooses A, the right answer, and sets the state to 2, the value the
        // daily-practice test also gets for a right answer.
        pick(page(question, at), 0);
        assertEquals(2, QuestionActivity.questionListAll.get(at).getAnswers());
        // Polls the hand-in totals of subject 12 until the right count is "1", which shows the new
        // answer was saved.
        TestSupport.await(() -> "1".equals(http().handPaperNew(params("subject_id", "12", "regFrom", "1")).blockingFirst().getData().getRight_count()));
        // Opened with "from" set to "我的错题", the report labels its first count "本次正确数" rather than
        // "本次答题数".
        TestPaperReportActivity report = Ui.start(TestPaperReportActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestPaperReportActivity.class)
                .putExtra("subject_id", "12").putExtra("exam_id", "0").putExtra("from", "我的错题"));
        TestSupport.await(() -> report.tvWriteCount.getText().length() > 0);
        assertEquals("本次正确数", report.tvDoCount.getText().toString());
        assertEquals("1个", report.tvWriteCount.getText().toString());
    }

    @Test
    public void removingAnErrorAsksFirstThenReloads() {
        answerClozeWrongly();
        MyErrorQuestionActivity list = open("12");
        TestSupport.await(() -> Ui.row(list.recyclerError, CLOZE, R.id.ll_worry_item) != null);
        // The row's more button opens a confirm dialog rather than removing the row at once.
        Ui.click(Ui.row(list.recyclerError, CLOZE, R.id.ll_worry_item).findViewById(R.id.img_else));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(Ui.text(dialog.getWindow().getDecorView(), "移除错题"));
        // The confirm button, not the row button, makes the removal request.
        Ui.click(dialog.findViewById(R.id.tv_cancel_yes));
        // Both the toast and the row's absence after the list reloads are awaited, since the
        // reload finishes after the toast.
        TestSupport.await(() -> "已移出错题本".equals(ShadowToast.getTextOfLatestToast()) && Ui.text(list.recyclerError, CLOZE) == null);
    }

    @Test
    public void aSubjectWithoutErrorsShowsTheEmptyView() {
        // Subject 13 has no wrong answers for the test user, so the empty view is shown.
        MyErrorQuestionActivity list = open("13");
        assertEquals(View.VISIBLE, list.nullview.getVisibility());
    }

    @Test
    public void aRefusedRequestShowsItsMessage() {
        // A blank token makes the backend refuse; its message is shown as a toast and no adapter
        // is ever set.
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "token", "");
        MyErrorQuestionActivity list = Ui.start(MyErrorQuestionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyErrorQuestionActivity.class)
                .putExtra("subject_id", "12"));
        TestSupport.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, list.recyclerError.getAdapter());
    }
}
