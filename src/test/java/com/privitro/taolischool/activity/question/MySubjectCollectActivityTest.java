/*
 * Tests for the collected-question list, built on the helpers of QuestionActivityTest. Two tests
 * first add question q1202 to subject 12's collection through the service, then open the list and
 * wait for its row. One taps the row and checks that QuestionActivity opens at that question,
 * marked collected. The other removes it through the row's confirm dialog and waits for the
 * reload. The last test checks the empty view for a subject with no collections.
 */
package com.privitro.taolischool.activity.question;

import static com.privitro.taolischool.activity.question.QuestionActivityTest.http;
import static com.privitro.taolischool.activity.question.QuestionActivityTest.page;
import static com.privitro.taolischool.activity.question.QuestionActivityTest.params;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MySubjectCollectActivityTest {

    /**
     * Title text of the reading question; rows are found by this text.
     */
    static final String READING = "What is the main idea of the passage?";

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    static MySubjectCollectActivity open(String subjectId) {
        MySubjectCollectActivity activity = Ui.start(MySubjectCollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySubjectCollectActivity.class)
                .putExtra("title", "我的收藏").putExtra("className", "大学英语").putExtra("subject_id", subjectId));
        // A non-null adapter shows the list reply has been handled.
        TestSupport.await(() -> activity.recyclerCollect.getAdapter() != null);
        return activity;
    }

    @Test
    public void aRowOpensTheCollectionAtItsQuestion() {
        // Adds q1202 to the collection before the list loads, so the row is there to find.
        http().collectionst(params("question_id", "q1202", "subject_id", "12")).blockingFirst();
        MySubjectCollectActivity list = open("12");
        TestSupport.await(() -> Ui.row(list.recyclerCollect, READING, R.id.ll_worry_item) != null);
        Ui.click(Ui.row(list.recyclerCollect, READING, R.id.ll_worry_item));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("我的收藏", intent.getStringExtra("styleName"));
        // The position extra is one-based, so one is taken off to get the pager index.
        int at = intent.getIntExtra("position", 0) - 1;
        QuestionActivity question = QuestionActivityTest.open(intent);
        TestSupport.await(() -> page(question, at) != null);
        // The current pager item must be the tapped question.
        assertEquals("q1202", QuestionActivity.questionListAll.get(question.vpQuestion.getCurrentItem()).getQuestion_id());
        // An is_collect value of 1 marks the question as collected in the loaded list.
        assertEquals(1, QuestionActivity.questionListAll.get(at).getIs_collect());
    }

    @Test
    public void cancellingAskFirstThenReloads() {
        http().collectionst(params("question_id", "q1202", "subject_id", "12")).blockingFirst();
        MySubjectCollectActivity list = open("12");
        TestSupport.await(() -> Ui.row(list.recyclerCollect, READING, R.id.ll_worry_item) != null);
        Ui.click(Ui.row(list.recyclerCollect, READING, R.id.ll_worry_item).findViewById(R.id.img_else));
        // Confirming in the dialog sends the cancel request, and the list then reloads without the
        // row.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_yes));
        TestSupport.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()) && Ui.text(list.recyclerCollect, READING) == null);
    }

    @Test
    public void aSubjectWithoutCollectionsShowsTheEmptyView() {
        // Subject 13 has no collected questions, so only the empty view shows.
        assertEquals(View.VISIBLE, open("13").nullview.getVisibility());
    }
}
