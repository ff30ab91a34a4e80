/*
 * Tests for the question pager in daily practice, mock exams, review, the wrong-answer list and
 * collections. The file also holds the static helpers the two list tests use: intent builders, the
 * HTTP service, request parameters, and ways to open the pager, reach a page fragment, move to a
 * page and pick options. QuestionActivity keeps static state (questionListAll, style, className),
 * and tests read and set it directly, so each test depends on the list loaded by its own open.
 * Answers go through the real backend, so several steps poll the service until a record shows up.
 */
package com.privitro.taolischool.activity.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.bean.QuestionInfoBean;
import com.privitro.taolischool.common.http.HttpManager;
import com.privitro.taolischool.common.http.HttpService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    static Intent daily() {
        // Daily practice for library 1 and subject 12; this data set has seven questions.
        return new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("title", "每日一练")
                .putExtra("className", "大学英语").putExtra("library_id", "1").putExtra("subject_id", "12").putExtra("styleName", "每日一练");
    }

    /**
     * style picks the mode: in these tests 1 hides results and moves on by itself, 2 shows every
     * answer, and 0 is used for resuming.
     */
    static Intent mock(String examId, int style) {
        return new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("title", "模拟考试").putExtra("className", "高等数学")
                .putExtra("subject_id", "11").putExtra("exam_id", examId).putExtra("style", style).putExtra("styleName", "模拟考试");
    }

    static HttpService http() {
        return HttpManager.getHttpService(RuntimeEnvironment.getApplication());
    }

    /** Request parameters with the logged-in user's ids. */
    static Map<String, String> params(String... kv) {
        Map<String, String> map = new HashMap<>();
        // Fully qualified because PreferencesUtils is not imported in this file.
        map.put("student_id", com.privitro.taolischool.util.PreferencesUtils.getStudent_id());
        map.put("token", com.privitro.taolischool.util.PreferencesUtils.getToken());
        // Arguments are read as key-value pairs and may replace the default ids; params("exam_id",
        // "0") yields three entries. An odd count throws on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    static QuestionActivity open(Intent intent) {
        QuestionActivity activity = Ui.start(QuestionActivity.class, intent);
        // Waits for the adapter and for the fragment of the current page, so callers can use
        // page() at once.
        TestSupport.await(() -> activity.vpQuestion.getAdapter() != null && page(activity, activity.vpQuestion.getCurrentItem()) != null);
        return activity;
    }

    /** The page fragment of question i (the pager keeps the current page and its neighbours). */
    static Fragment page(QuestionActivity activity, int i) {
        // Pages are matched by their "position" argument. A fragment without a view is skipped, so
        // off-screen pages whose views were destroyed count as absent.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("position") == i && f.getView() != null) return f;
        return null;
    }

    static Fragment show(QuestionActivity activity, int i) {
        // false moves without smooth scrolling, so the page switches at once and only the fragment
        // creation has to be awaited.
        activity.vpQuestion.setCurrentItem(i, false);
        TestSupport.await(() -> page(activity, i) != null);
        return page(activity, i);
    }

    static void pick(Fragment page, int... rows) {
        ListView list = page.getView().findViewById(R.id.list_choice);
        // Each row is clicked in the given order with itself as position and id, so multiple
        // choices can be built up; the looper is idled afterwards to apply the result.
        for (int row : rows) list.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyPracticeJudgesSingleMultipleAndClozeAnswers() {
        QuestionActivity activity = open(daily());
        // The counter reads current over total: question 1 of 7.
        assertEquals("1/7", activity.tvIndex.getText().toString());
        // Option B on the first question counts as right, and the result text ends with the chosen
        // letter.
        pick(show(activity, 0), 1);
        assertEquals("1", activity.tvRight.getText().toString());
        assertTrue(text(page(activity, 0).getView(), R.id.tv_result).endsWith("您选择   B"));
        Fragment multi = show(activity, 1);
        // A multiple choice is judged only when tv_check_more is pressed; A and C together make
        // the right count 2.
        pick(multi, 0, 2);
        Ui.click(multi.getView().findViewById(R.id.tv_check_more));
        assertEquals("2", activity.tvRight.getText().toString());
        // A wrong pick on the cloze page sets the wrong count to 1 and its state to 3, while the
        // right multiple choice keeps 2.
        pick(show(activity, 3), 1);
        assertEquals("1", activity.tvWorry.getText().toString());
        assertEquals(3, QuestionActivity.questionListAll.get(3).getAnswers());
        assertEquals(2, QuestionActivity.questionListAll.get(1).getAnswers());
    }

    @Test
    public void handInShowsTheReportOfThisPractice() {
        QuestionActivity activity = open(daily());
        pick(show(activity, 0), 0);
        // Polls until the backend's written count is "1", which shows the pick was saved before
        // the report is made.
        TestSupport.await(() -> "1".equals(http().hand_paper(params("exam_id", "0")).blockingFirst().getData().getWrite_count()));
        // The index text opens the answer card, and its hand-in button starts the report.
        Ui.click(activity.tvIndex);
        assertEquals(View.VISIBLE, activity.llAnswers.getVisibility());
        Ui.click(activity.tvRightOff);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("每日一练", next.getStringExtra("from"));
        TestPaperReportActivity report = Ui.start(TestPaperReportActivity.class, next);
        TestSupport.await(() -> report.tvWriteCount.getText().length() > 0);
        assertEquals("本次答题数", report.tvDoCount.getText().toString());
        assertEquals("1个", report.tvWriteCount.getText().toString());
        assertEquals("1个", report.tvWorryCount.getText().toString());
        // The single answer, A on the first question, is wrong, so 1 done and 1 wrong give "0%".
        assertEquals("0%", report.tvAccuracy.getText().toString());
        // This report button sets the static style to 2 and closes the report.
        Ui.click(report.textView27);
        assertEquals(2, QuestionActivity.style);
        assertTrue(report.isFinishing());
    }

    @Test
    public void aReportWithoutItsSourceShowsTheAnsweredCount() {
        // With no "from" extra the report falls back to the "本次答题数" label.
        TestPaperReportActivity report = Ui.start(TestPaperReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestPaperReportActivity.class).putExtra("exam_id", "0"));
        TestSupport.await(() -> report.tvWriteCount.getText().length() > 0);
        assertEquals("本次答题数", report.tvDoCount.getText().toString());
    }

    @Test
    public void aClozeViewMadeAgainKeepsItsTwoTabs() {
        Fragment cloze = show(open(daily()), 3);
        // Detaching and attaching rebuilds the page's view; the cloze tabs must be made again, and
        // the count stays 2 rather than being lost or doubled.
        cloze.getParentFragmentManager().beginTransaction().detach(cloze).commitNow();
        cloze.getParentFragmentManager().beginTransaction().attach(cloze).commitNow();
        assertEquals(2, ((CommonTabLayout) cloze.getView().findViewById(R.id.tab_cloze)).getTabCount());
    }

    @Test
    public void shortAnswerNeedsTextThenIsRecorded() {
        View page = show(open(daily()), 5).getView();
        // Submitting with empty text is refused by toast; after text is entered the same button
        // records the answer.
        Ui.click(page.findViewById(R.id.tv_submit_short_answer));
        assertEquals("答案不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_answer)).setText("My hometown is Nanjing.");
        Ui.click(page.findViewById(R.id.tv_submit_short_answer));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // tv_answer reveals the result line, which starts with the sample answer.
        Ui.click(page.findViewById(R.id.tv_answer));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_result).getVisibility());
        assertTrue(text(page, R.id.tv_result).startsWith("答案：范文"));
    }

    @Test
    public void collectTogglesTheCurrentQuestion() {
        QuestionActivity activity = open(daily());
        // The toggle is compared with the starting value, so the test works whether the question
        // began collected or not.
        int before = QuestionActivity.questionListAll.get(0).getIs_collect();
        Ui.click(activity.tvCollect);
        TestSupport.await(() -> QuestionActivity.questionListAll.get(0).getIs_collect() != before);
        assertEquals(before == 1 ? "取消收藏成功" : "收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answerCardJumpsToTheQuestion() {
        QuestionActivity activity = open(daily());
        Ui.click(activity.tvIndex);
        TestSupport.await(() -> activity.recyclerAnswers.getChildCount() > 1);
        // Answer-card labels are one-based: "4" jumps to pager item 3 and hides the card.
        Ui.click(Ui.text(activity.recyclerAnswers, "4"));
        assertEquals(3, activity.vpQuestion.getCurrentItem());
        assertEquals(View.GONE, activity.llAnswers.getVisibility());
    }

    @Test
    public void examModeHidesResultsAndMovesOnByItself() {
        QuestionActivity activity = open(mock("912", 1));
        assertEquals(View.GONE, activity.tvRight.getVisibility());
        pick(page(activity, 0), 1);
        assertEquals("", text(page(activity, 0).getView(), R.id.tv_result));
        // Exam mode shows no result; after 600 ms of idle time the pager has moved on to the next
        // question by itself.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, activity.vpQuestion.getCurrentItem());
    }

    @Test
    public void continuesWhereTheUserLeftOff() {
        QuestionActivity first = open(mock("901", 0));
        pick(page(first, 0), 0);
        // Polls until the backend reports is_continue as 1 for exam 901, so the reopened screen
        // offers to resume.
        TestSupport.await(() -> http().gettest_topic(params("exam_id", "901", "subject_id", "11")).blockingFirst().getData().getIs_continue() == 1);
        first.finish();
        QuestionActivity again = Ui.start(QuestionActivity.class, mock("901", 0));
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到上次练习到第 1 题,是否继续？", shadowOf(dialog).getMessage().toString());
        // Accepting resumes at pager item 1, the page after the one answered.
        Ui.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.await(() -> page(again, 1) != null);
        assertEquals(1, again.vpQuestion.getCurrentItem());
    }

    @Test
    public void errorFeedbackNeedsTextAndAClass() {
        View page = show(open(daily()), 0).getView();
        Ui.click(page.findViewById(R.id.iv_error_feedback));
        Dialog pop = ShadowDialog.getLatestDialog();
        Ui.click(pop.findViewById(R.id.tv_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.findViewById(R.id.et_content)).setText("选项有误");
        Ui.click(pop.findViewById(R.id.tv_submit));
        TestSupport.await(() -> "反馈已提交！".equals(ShadowToast.getTextOfLatestToast()));
        // With the static className cleared, the second submit must fail with a toast.
        QuestionActivity.className = null;
        Ui.click(page.findViewById(R.id.iv_error_feedback));
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.et_content)).setText("选项有误");
        Ui.click(again.findViewById(R.id.tv_submit));
        assertEquals("提交失败,请重新提交！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyListsOpenWithoutQuestions() {
        // Exam 923 in subject 12 has no questions, so a toast is shown and the pager stays empty.
        QuestionActivity exam = Ui.start(QuestionActivity.class, mock("923", 0).putExtra("subject_id", "12"));
        TestSupport.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, exam.vpQuestion.getChildCount());
        for (String list : new String[] {"我的错题", "我的收藏"}) {
            // Gson accepts the unquoted key, giving a bean that holds only subject 13, which has
            // no errors or collections.
            QuestionInfoBean of = new Gson().fromJson("{subject_id: 13}", QuestionInfoBean.class);
            QuestionActivity activity = Ui.start(QuestionActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                    .putExtra("title", list).putExtra("subject_id", "13").putExtra("styleName", list).putExtra("questionInfoBean", of));
            // A hidden right counter marks the empty load; the static list must then be empty.
            TestSupport.await(() -> activity.tvRight.getVisibility() == View.GONE);
            assertEquals(0, QuestionActivity.questionListAll.size());
        }
    }

    @Test
    public void multipleChoiceIsRightOnlyWithExactlyTheRightOptions() {
        QuestionActivity activity = open(daily());
        Fragment multi = show(activity, 1);
        // Picking only A, one option short of the right set, counts as wrong.
        pick(multi, 0);
        Ui.click(multi.getView().findViewById(R.id.tv_check_more));
        assertEquals("1", activity.tvWorry.getText().toString());
        assertEquals("0", activity.tvRight.getText().toString());
    }

    @Test
    public void checkingAMultipleChoiceWithoutOptionsSaysSo() {
        // A single multiple-choice question passed as a bean with no answer options; checking it
        // without a pick must show the "没有选项" toast.
        QuestionInfoBean bean = new Gson().fromJson("{question_id: 'q9', subject_id: 12, question_type: 2, topic_type: 1, question_title: '选出正确的两项', right_answer: 'A,B'}", QuestionInfoBean.class);
        QuestionActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("title", "我的收藏").putExtra("styleName", "").putExtra("questionInfoBean", bean));
        Ui.click(page(activity, 0).getView().findViewById(R.id.tv_check_more));
        assertEquals("没有选项", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewModeRevealsEveryAnswer() {
        QuestionActivity activity = open(mock("922", 2).putExtra("subject_id", "12"));
        // Review mode prints the right answer and notes the question is unanswered, and shows
        // constraint2.
        assertEquals("答案  B    您暂未答题   ", text(page(activity, 0).getView(), R.id.tv_result));
        assertEquals(View.VISIBLE, page(activity, 0).getView().findViewById(R.id.constraint2).getVisibility());
    }

    @Test
    public void doubleChoiceIsAnsweredLikeMultipleChoice() {
        // Recording q1106 as wrong puts it on subject 11's error list; the loop then finds its
        // index and would run past the end if it were missing.
        http().dorecord(params("question_id", "q1106", "subject_id", "11", "istrue", "2", "askAnswer", "B", "exam_id", "0")).blockingFirst();
        QuestionActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("title", "我的错题").putExtra("subject_id", "11").putExtra("styleName", "我的错题"));
        int at = 0;
        while (!QuestionActivity.questionListAll.get(at).getQuestion_id().equals("q1106")) at++;
        Fragment page = show(activity, at);
        // This question type is shown as a double choice and is judged with the check button like
        // a multiple choice.
        assertEquals("双项选择题", text(page.getView(), R.id.tv_question_style));
        pick(page, 0, 2);
        Ui.click(page.getView().findViewById(R.id.tv_check_more));
        // Picking A and C then checking ends in state 2, as the multiple choice does in the daily
        // test.
        assertEquals(2, QuestionActivity.questionListAll.get(at).getAnswers());
    }
}
