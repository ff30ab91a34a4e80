/*
 * Exercises ClassDetailActivity on courses 101 and 102 after the log-in in setUp: loading and
 * tabs, collecting, the question bank link, sharing, enrolling, playing a lesson and downloading
 * lessons. open() builds the activity with a goods_id extra, keeps its decor view as root and
 * waits until the course name is filled, so every test starts from a loaded page. The tests then
 * find rows by their shown text through Views. Course 101 is expected to be unbought and 102
 * bought, which decides whether the sign-up button enrols or downloads.
 */
package com.privitro.taolischool.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;
import com.privitro.taolischool.activity.mine.down.PolyvDownloadActivity;
import com.privitro.taolischool.activity.payorder.ConfirmOrderActivity;
import com.privitro.taolischool.bean.GoodBean;
import com.privitro.taolischool.common.http.HttpManager;
import com.privitro.taolischool.polyv.helper.PolyvDownloadSQLiteHelper;
import com.privitro.taolischool.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ClassDetailActivityTest {

    private ClassDetailActivity activity;
    private View root;

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @After
    public void tearDown() {
        // Lets 20 ms of the main looper run after each test, so work the last click posted runs
        // before the test ends.
        Views.frame();
    }

    private void open(String goodsId) {
        activity = Robolectric.buildActivity(ClassDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("goods_id", goodsId)).setup().get();
        root = activity.getWindow().getDecorView();
        // tv_class_name stays empty until the detail response arrives on an io thread, so a
        // non-empty name marks the page as loaded.
        TestSupport.await(() -> ((TextView) activity.findViewById(R.id.tv_class_name)).length() > 0);
    }

    private String signUp() {
        return ((TextView) activity.findViewById(R.id.tv_sign_up)).getText().toString();
    }

    @Test
    public void loadsTheCourseAndItsTabs() {
        open("101");
        assertEquals("专转本高等数学精讲班", ((TextView) activity.findViewById(R.id.tv_class_name)).getText().toString());
        assertEquals("老师  王明", ((TextView) activity.findViewById(R.id.tv_class_teacher)).getText().toString());
        assertEquals(activity.getString(R.string.sign_up_now), signUp());
        ((AppBarLayout) activity.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        Views.frame();
        assertEquals(activity.getColor(R.color.colorPrimary), ((ColorDrawable) activity.findViewById(R.id.ll_title).getBackground()).getColor());
        // The catalogue rows come in their own response, so the test waits until a chapter title
        // is shown.
        TestSupport.await(() -> Views.shows(root, "第一章 函数与极限"));
        // withText finds the tab's label, and click climbs to the nearest ancestor with a click
        // listener, which is the tab.
        Views.click(Views.withText(activity.findViewById(R.id.tab_shop), "评价"));
        TestSupport.await(() -> Views.shows(root, "王老师讲得很细，极限部分终于弄懂了。"));
        // On the reviews tab the start-now bar must be hidden.
        assertFalse(activity.findViewById(R.id.ll_start_now).isShown());
        Views.click(Views.withText(activity.findViewById(R.id.tab_shop), "资料下载"));
        TestSupport.await(() -> Views.shows(root, "高数公式手册"));
    }

    @Test
    public void collectThenUncollect() {
        open("101");
        activity.findViewById(R.id.img_coll).performClick();
        // Course 101 starts out collected, so the first click must bring the uncollect toast and
        // the second the collect toast.
        TestSupport.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.img_coll).performClick();
        TestSupport.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void questionBankIconOpensTheBank() {
        open("101");
        activity.findViewById(R.id.img_item_bank).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The bank opens only after a request returns, so the test waits until an intent is queued
        // before taking it.
        TestSupport.await(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra("subject_id"));
        assertEquals("高等数学", intent.getStringExtra("classFont"));
    }

    @Test
    public void shareDialogOpensAndCloses() {
        open("101");
        activity.findViewById(R.id.img_share).performClick();
        // The share dialog opens straight from the click, without a request, so it is read at
        // once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.img_dismiss).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void enrolPicksUnboughtCoursesThenConfirmsTheOrder() {
        open("101");
        activity.findViewById(R.id.tv_sign_up).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming before any course is picked must only show a toast and leave the dialog open.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择要购买的科目以及对应班型", ShadowToast.getTextOfLatestToast());
        View popup = dialog.getWindow().getDecorView();
        // The course choices load into the dialog's own window, so they are searched under its
        // decor view and not under root.
        TestSupport.await(() -> Views.shows(popup, "高数基础精讲"));
        Views.click(Views.withText(popup, "高数基础精讲"));
        // Picking one course sets the shown total to 199.0. Confirming then starts
        // ConfirmOrderActivity with the choice as a JSON string holding courseId 1011, and closes
        // the dialog.
        assertEquals("199.0", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("goods_id"));
        assertTrue(intent.getStringExtra("chooseCourse").contains("\"courseId\":1011"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lessonPlaysAndTheViewedLengthIsReported() throws Exception {
        open("101");
        TestSupport.await(() -> Views.shows(root, "1.2 数列的极限"));
        // On the unbought course, lesson 1.2 is turned down with a toast while 1.1 starts the
        // player. clickRow climbs to the ll_catalog row because the row, not the text, takes the
        // click.
        Views.clickRow(Views.withText(root, "1.2 数列的极限"), R.id.ll_catalog);
        assertEquals("请先报名", ShadowToast.getTextOfLatestToast());
        Views.clickRow(Views.withText(root, "1.1 函数的概念"), R.id.ll_catalog);
        // The player is started for a result; the url, course_id and directory_id extras name the
        // lesson.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoPlayActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("vid1011a", started.intent.getStringExtra("url"));
        assertEquals("1011", started.intent.getStringExtra("course_id"));
        assertEquals("50111", started.intent.getStringExtra("directory_id"));

        // The result hands back 30000 as the viewed length and 60000 as the total. The report is
        // then checked through the backend, by polling until the course's last lesson is 1.1.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("viewedLenth", 30000).putExtra("videoLenth", 60000));
        TestSupport.await(() -> "1.1 函数的概念".equals(lastLesson("专转本高等数学精讲班")));
    }

    /**
     * Queries goodslist with the stored student_id and token, page 1 and the course name as
     * keywords. It returns the directory name of the first match; blockingFirst waits for the
     * response.
     */
    private static String lastLesson(String goodsName) {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", "1");
        map.put("keywords", goodsName);
        GoodBean bean = HttpManager.getHttpService(RuntimeEnvironment.getApplication()).goodslist(map).blockingFirst().getData().getGoods_info().get(0);
        return bean.getDirectory_name();
    }

    @Test
    public void boughtCourseDownloadsSelectedLessons() {
        open("102");
        // Course 102 is bought, so the sign-up button reads as the download button and opens the
        // selection bar instead of enrolling.
        assertEquals("下载", signUp());
        TestSupport.await(() -> Views.shows(root, "1.2 从句"));
        activity.findViewById(R.id.tv_sign_up).performClick();
        assertTrue(activity.findViewById(R.id.constraint_down).isShown());
        // A frame passes so the rows lay out their choose icons before one is looked up.
        Views.frame();
        View choose = choose("1.2 从句");
        assertTrue(choose.isShown());
        // Choosing a lesson fetches its video info behind a loading dialog. A back press must not
        // close that dialog; it closes by itself when the fetch ends.
        choose.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        loading.onBackPressed();
        assertTrue(loading.isShowing());
        TestSupport.await(() -> !loading.isShowing());
        activity.findViewById(R.id.tv_confirm_down).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolyvDownloadActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isStarting", false));
        // Confirming writes the chosen lesson into the download database, read here through the
        // helper's singleton. Its first entry must be lesson 1.2's video, and a non-zero total
        // shows that the download has begun.
        PolyvDownloadSQLiteHelper sqlite = PolyvDownloadSQLiteHelper.getInstance(activity);
        assertEquals("vid1021b", sqlite.getAll().getFirst().getVid());
        TestSupport.await(() -> sqlite.getAll().getFirst().getTotal() > 0);

        // Cancel must hide the selection bar and bring back the start-now bar.
        activity.findViewById(R.id.tv_cancel_down).performClick();
        assertFalse(activity.findViewById(R.id.constraint_down).isShown());
        assertTrue(activity.findViewById(R.id.ll_start_now).isShown());
    }

    private View choose(String lesson) {
        // Climbs from the lesson text to its ll_catalog row and returns that row's choose icon.
        View row = Views.withText(root, lesson);
        while (row.getId() != R.id.ll_catalog) row = (View) row.getParent();
        return row.findViewById(R.id.img_choose_down);
    }

    @Test
    public void aLessonWithoutVideoInfoLeavesTheDownloadSelection() {
        open("102");
        TestSupport.await(() -> Views.shows(root, "1.4 虚拟语气"));
        activity.findViewById(R.id.tv_sign_up).performClick();
        Views.frame();
        choose("1.4 虚拟语气").performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.await(() -> !loading.isShowing());
        // Lesson 1.4 has no video info, so the fetch fails with a toast and the lesson drops out
        // of the selection; confirming then writes nothing.
        assertEquals("获取视频信息失败", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_confirm_down).performClick();
        assertTrue(PolyvDownloadSQLiteHelper.getInstance(activity).getAll().isEmpty());
    }

    @Test
    public void missingGoodsIdClosesThePage() {
        // Without a goods_id extra the activity must toast and finish during setup, so nothing is
        // awaited.
        activity = Robolectric.buildActivity(ClassDetailActivity.class).setup().get();
        assertEquals("该课程已下架,暂未找到相关信息！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
