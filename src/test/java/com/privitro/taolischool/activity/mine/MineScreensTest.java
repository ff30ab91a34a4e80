/*
 * Robolectric tests for the personal-area screens, each opened after setUp logs in. Most tests
 * open a screen, wait for a RecyclerView to hold an exact number of items, then click views inside
 * laid-out rows and check the toast or started intent. Screens that use a ViewPager are reached
 * through the fragment tags FragmentPagerAdapter assigns, so a page's fragment must already exist
 * before its view is read. Several tests feed data in first: questions posted through the HTTP
 * service, a picked file returned as an activity result, or a download row inserted into the
 * SQLite helper. One test clears the preferences to show that requests are refused when logged
 * out.
 */
package com.privitro.taolischool.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;
import com.privitro.taolischool.activity.detail.QuestDetailActivity;
import com.privitro.taolischool.activity.mine.down.PolyvDownloadActivity;
import com.privitro.taolischool.activity.question.MyErrorQuestionActivity;
import com.privitro.taolischool.activity.question.QuestionActivity;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.bean.MsgBean;
import com.privitro.taolischool.bean.QuestBean;
import com.privitro.taolischool.bean.QuestionInfoBean;
import com.privitro.taolischool.common.http.HttpManager;
import com.privitro.taolischool.polyv.bean.PolyvDownloadInfo;
import com.privitro.taolischool.polyv.helper.PolyvDownloadSQLiteHelper;
import com.privitro.taolischool.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // Builds and sets up the activity with no intent extras.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** The list under root once it holds n items. */
    private static BaseQuickAdapter<?, ?> list(View root, int n) {
        RecyclerView recycler = root.findViewById(R.id.recycler);
        // The count must equal n exactly, so a list that grows past n keeps waiting. The adapter
        // is assumed to be a BaseQuickAdapter.
        TestSupport.await(() -> ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData().size() == n);
        // A short idle lets rows for the new data be bound before row looks them up.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return (BaseQuickAdapter<?, ?>) recycler.getAdapter();
    }

    private static View row(View root, int i, int id) {
        RecyclerView recycler = root.findViewById(R.id.recycler);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so i
        // must be on screen or this throws a NullPointerException.
        return recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    private static View page(FragmentActivity a, int pager, int i) {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // fragments; a page the pager has not created yet gives a null fragment.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + i);
        return f.getView();
    }

    private static String started(Activity a) {
        // Consumes the next started intent and returns its target class name.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void notificationsListPersonalAndSystemMessages() {
        NotificationMsgActivity a = open(NotificationMsgActivity.class);
        // Page 1 holds the system messages, two seeded with a known first title. Page 0 holds the
        // personal ones and is only checked for having any.
        View system = page(a, R.id.viewpager_msg, 1);
        assertEquals("元旦放假通知", ((MsgBean) list(system, 2).getData().get(0)).getTitle());
        View person = page(a, R.id.viewpager_msg, 0);
        TestSupport.await(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) person.findViewById(R.id.recycler)).getAdapter()).getData().size() > 0);
    }

    @Test
    public void collectionsListCoursesAndQuestionsAndCancel() {
        MyCollectActivity a = open(MyCollectActivity.class);
        View courses = page(a, R.id.viewpager_collect, 0);
        // The third collection page is waited on to hold its single item before the courses page
        // is used.
        list(page(a, R.id.viewpager_collect, 2), 1);
        list(courses, 1);
        // The first course row's img_else opens a confirm dialog, and tv_cancel_yes in it cancels
        // the collection.
        row(courses, 0, R.id.img_else).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_yes).performClick();
        TestSupport.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the only course is removed, the list is empty and its empty view shows.
        list(courses, 0);
        assertEquals(View.VISIBLE, courses.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void studyPlanSplitsComingAndPastExams() {
        MyStudyPlanActivity a = open(MyStudyPlanActivity.class);
        View coming = page(a, R.id.viewpager_plan, 0);
        list(coming, 1);
        // Rows on the coming-exams page begin with the days-left label; the past page holds one
        // exam.
        assertTrue(((TextView) row(coming, 0, R.id.tv_leftover_day)).getText().toString().startsWith("距离考试还剩"));
        list(page(a, R.id.viewpager_plan, 1), 1);
    }

    @Test
    public void myQuestionsListAndOpenTheAnswer() {
        MyQuestActivity a = open(MyQuestActivity.class);
        View quest = a.getSupportFragmentManager().findFragmentById(R.id.fragment_my_quest).getView();
        // The two seeded questions fill the list, so the screen's empty view stays hidden.
        list(quest, 2);
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty).getVisibility());
        row(quest, 0, R.id.ll_quest).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(QuestDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The question goes to the detail screen as the parcelable questBean with a non-empty
        // problem.
        assertTrue(detail.<QuestBean>getParcelableExtra("questBean").getProblem().length() > 0);
    }

    @Test
    public void myQuestionsLoadPageAfterPageAsTheListScrolls() {
        Map<String, String> ask = new HashMap<>();
        ask.put("student_id", PreferencesUtils.getStudent_id());
        ask.put("token", PreferencesUtils.getToken());
        ask.put("goods_id", "101");
        // The same map is reused, with only problem changing; each call blocks until the server
        // answers, so all 19 exist before the screen opens.
        for (int i = 0; i < 19; i++) {   // 21 with the seed's two
            ask.put("problem", "第" + i + "个问题");
            HttpManager.getHttpService(RuntimeEnvironment.getApplication()).ask_question(ask).blockingFirst();
        }
        MyQuestActivity a = open(MyQuestActivity.class);
        View quest = a.getSupportFragmentManager().findFragmentById(R.id.fragment_my_quest).getView();
        // The counts 10, 20 and 21 trace the paging: two full pages of ten, then a last page with
        // the one remaining question. Scrolling to position n, one past the last item, reaches the
        // load-more row.
        for (int n : new int[]{10, 20, 21}) {
            list(quest, n);
            ((RecyclerView) quest.findViewById(R.id.recycler)).scrollToPosition(n);   // the load-more row comes into view
            Views.frame();
        }
    }

    @Test
    public void feedbackOpensTheQuestionInFeedbackMode() {
        MyQuestFeedBackActivity a = open(MyQuestFeedBackActivity.class);
        View root = a.findViewById(android.R.id.content);
        list(root, 2);
        ((View) row(root, 1, R.id.tv_reply).getParent()).performClick();
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent question = shadowOf(a).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), question.getComponent().getClassName());
        // The styleName extra puts the question screen in feedback mode, and the question arrives
        // as a parcelable questionInfoBean.
        assertEquals("我的反馈", question.getStringExtra("styleName"));
        assertTrue(question.<QuestionInfoBean>getParcelableExtra("questionInfoBean") != null);
        // Building the question screen from that intent checks that it shows the question and its
        // reading passage.
        View reading = Robolectric.buildActivity(QuestionActivity.class, question).setup().get().findViewById(android.R.id.content);
        TestSupport.await(() -> Views.shows(reading, "第二句的 suggest 后面为什么不用 to do？"));
        assertTrue(((TextView) reading.findViewById(R.id.tv_description)).getText().toString().startsWith("Reading every day"));
    }

    @Test
    public void centerShowsInfoAndOpensEnclosures() {
        MyCenterActivity a = open(MyCenterActivity.class);
        // The wait ends once the center has loaded and shows the seeded id-card number.
        TestSupport.await(() -> "320102200501011234".equals(((TextView) a.findViewById(R.id.tv_idcard)).getText().toString()));
        // The diploma entry opens the enclosure screen with its title as an extra; the same intent
        // then builds that screen.
        a.findViewById(R.id.ll_diploma).performClick();
        Intent enclosure = shadowOf(a).getNextStartedActivity();
        assertEquals("毕业证", enclosure.getStringExtra("title"));
        MyEnclosureActivity e = Robolectric.buildActivity(MyEnclosureActivity.class, enclosure).setup().get();
        View root = e.findViewById(android.R.id.content);
        list(root, 1);
        // Tapping the picture shows it in a dialog.
        row(root, 0, R.id.rl_big_pic).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeworkListsAndUploads() throws Exception {
        MyUpHomeworkActivity a = open(MyUpHomeworkActivity.class);
        View root = a.findViewById(R.id.fl_homework);
        int before = list(root, 2).getData().size();
        // Upload starts an ACTION_GET_CONTENT picker. The test writes a small file with a PDF
        // header into the cache directory and returns its file URI as the picker's result.
        a.findViewById(R.id.tv_upload).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File pdf = new File(a.getCacheDir(), "第三单元作业.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4".getBytes());
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        TestSupport.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new upload appears at position 0 in the pending state, so the list grows by one and
        // the older rows shift down one place.
        list(root, before + 1);
        assertEquals("待批改", ((TextView) row(root, 0, R.id.tv_state)).getText().toString());
        // Position before is now the last row, an older homework whose corrected file the teacher
        // icon downloads.
        row(root, before, R.id.iv_cover_teacher).performClick();
        assertEquals("开始下载 第一单元作业批改.pdf", ShadowToast.getTextOfLatestToast());
        // String.valueOf turns a missing toast into the text "null", so startsWith cannot throw.
        TestSupport.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已下载到 "));
    }

    @Test
    public void errorTopicsOpenTheirQuestions() {
        MyErroTopicListActivity a = open(MyErroTopicListActivity.class);
        View root = a.findViewById(android.R.id.content);
        list(root, 1);
        row(root, 0, R.id.tv_name).performClick();
        assertEquals(MyErrorQuestionActivity.class.getName(), started(a));
    }

    @Test
    public void testCatalogShowsBothGrids() {
        TestCatalogActivity a = open(TestCatalogActivity.class);
        // Each grid holds three entries.
        assertEquals(3, a.recyclerClassCart1.getAdapter().getItemCount());
        assertEquals(3, a.recyclerClassCart2.getAdapter().getItemCount());
    }

    @Test
    public void customerServiceShowsContactsAndFaq() {
        KeFuActivity a = open(KeFuActivity.class);
        View root = a.findViewById(android.R.id.content);
        // Two FAQ entries load, the phone number shows, and the online button opens WebActivity
        // with style set to online.
        list(root, 2);
        assertEquals("000-12345678", ((TextView) a.findViewById(R.id.tv_tel)).getText().toString());
        a.findViewById(R.id.tv_online).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("online", web.getStringExtra("style"));
    }

    @Test
    public void downloadsListAndStartTheQueue() {
        PolyvDownloadActivity empty = open(PolyvDownloadActivity.class);
        // With no stored downloads, the screen shows its empty view.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_empty).getVisibility());
        PolyvDownloadInfo info = new PolyvDownloadInfo("vid1051a", "600", 0, 1, "1.1 教育观", "");
        PolyvDownloadSQLiteHelper.getInstance(empty).insert(info);
        // The isStarting extra makes the reopened screen start the queue for the inserted row.
        PolyvDownloadActivity a = Robolectric.buildActivity(PolyvDownloadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PolyvDownloadActivity.class).putExtra("isStarting", true)).setup().get();
        View root = a.findViewById(android.R.id.content);
        list(root, 1);
        TestSupport.await(() -> {
            // Each check idles 20 ms so the download can advance, until the row's progress shows
            // the completed text.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return "已完成".contentEquals(((TextView) row(root, 0, R.id.tv_progress)).getText());
        });
    }

    @Test
    public void loggedOutRequestsAreRefused() {
        // Clearing the preferences removes the session, so the screen's first request is refused
        // with the login prompt.
        PreferencesUtils.setEmpty();
        open(KeFuActivity.class);
        TestSupport.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
