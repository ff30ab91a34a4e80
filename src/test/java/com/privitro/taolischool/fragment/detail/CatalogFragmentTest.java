/*
 * Drives the catalog inside ClassDetailActivity, opened for a goods id and an optional live flag,
 * through the Views helpers. open waits until a known first row shows; changeSubject taps the
 * subject switch, picks a course in the popup and waits until the catalog reloads with that
 * course's first row. stateOf climbs from a lesson's title to its row to read the state label. The
 * tests cover reloading on a subject change, which course a lesson plays with, live lesson states,
 * booking toggles, replays, joining a live room, and the enrol prompt for an unbought live course.
 */
package com.privitro.taolischool.fragment.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.activity.detail.VideoPlayActivity;
import com.privitro.taolischool.activity.web.PolyvWebViewActivity;
import com.privitro.taolischool.common.http.HttpManager;
import com.privitro.taolischool.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CatalogFragmentTest {

    /**
     * Both are set by open, and every helper except changeSubject's wait reads through them.
     */
    private ClassDetailActivity activity;
    private View root;

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @After
    public void tearDown() {
        Views.frame();
    }

    /**
     * live may be null for a goods without live lessons; the extras are set on the launch intent,
     * so the activity has them when it is created.
     */
    private void open(String goodsId, String live, String firstRow) {
        activity = Robolectric.buildActivity(ClassDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class)
                .putExtra("goods_id", goodsId).putExtra("live", live)).setup().get();
        root = activity.getWindow().getDecorView();
        TestSupport.await(() -> Views.shows(root, firstRow));
    }

    private void changeSubject(String courseName, String firstRow) {
        // The switch view may not exist until the detail data has arrived.
        TestSupport.await(() -> activity.findViewById(R.id.tv_change_subject) != null);
        activity.findViewById(R.id.tv_change_subject).performClick();
        // The course choices show in the latest dialog, which is searched for the course name.
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestSupport.await(() -> Views.shows(popup, courseName));
        Views.click(Views.withText(popup, courseName));
        TestSupport.await(() -> Views.shows(root, firstRow));
        // The subject header must now show the picked course.
        assertEquals(courseName, ((TextView) activity.findViewById(R.id.tv_class_subject)).getText().toString());
    }

    /**
     * Climbs parent by parent from the title until the view with id rl_root, the lesson row, and
     * returns that row's tv_state; the lesson must sit inside such a row.
     */
    private TextView stateOf(String lesson) {
        View row = Views.withText(root, lesson);
        while (row.getId() != R.id.rl_root) row = (View) row.getParent();
        return row.findViewById(R.id.tv_state);
    }

    @Test
    public void changingSubjectReloadsCatalogAndCourseware() {
        // Goods 104 opens on "套餐·高等数学", whose first row is "高数导学".
        open("104", null, "高数导学");
        assertEquals("套餐·高等数学", ((TextView) activity.findViewById(R.id.tv_class_subject)).getText().toString());
        changeSubject("套餐·大学英语", "英语导学");
        Views.clickRow(Views.withText(root, "英语导学"), R.id.ll_catalog);
        // Tapping a lesson of this course shows the enrol prompt instead of playing.
        assertEquals("请先报名", ShadowToast.getTextOfLatestToast());
        // The courseware tab for this course shows the no-attachments message.
        Views.click(Views.withText(activity.findViewById(R.id.tab_shop), "资料下载"));
        TestSupport.await(() -> Views.shows(root, "暂无附件资料可供下载"));
    }

    @Test
    public void aLessonPlaysWithTheCourseSwitchedTo() {
        Map<String, String> map = new HashMap<>();   // the course picked last on this goods: 套餐·大学英语
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", "104");
        map.put("course_id", "1042");
        map.put("class_type", "1");
        HttpManager.getHttpService(RuntimeEnvironment.getApplication()).put_click_log(map).blockingFirst();
        // Because of the click log above, the page opens on the English course, with "英语导学" as its
        // first row.
        open("104", null, "英语导学");
        changeSubject("套餐·高等数学", "高数导学");
        Views.clickRow(Views.withText(root, "高数导学"), R.id.ll_catalog);
        Intent play = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // After switching back, the lesson plays with the course switched to, 1041, not the logged
        // 1042.
        assertEquals("1041", play.getStringExtra("course_id"));
    }

    @Test
    @Config(qualifiers = "h2000dp")   // both groups of the live course show, so both are bound
    public void liveLessonsShowStatesBookingsReplaysAndJoinTheLiveRoom() {
        open("102", "live", "网课");
        changeSubject("英语直播答疑", "直播答疑");
        // Expands the group only when its first lesson is not already showing.
        if (!Views.shows(root, "答疑直播① 阅读理解")) Views.clickRow(Views.withText(root, "直播答疑"), R.id.ll_show);
        TestSupport.await(() -> Views.shows(root, "答疑直播① 阅读理解"));
        // The three lessons show three different states, read from the same state label.
        assertEquals("已直播", stateOf("答疑直播① 阅读理解").getText().toString());
        assertEquals("已预约", stateOf("答疑直播② 完形填空").getText().toString());
        assertEquals("立即预约", stateOf("答疑直播③ 写作").getText().toString());

        // Tapping a booked lesson's state cancels the booking and a second tap books it again;
        // each label changes asynchronously, hence the waits.
        stateOf("答疑直播② 完形填空").performClick();
        TestSupport.await(() -> "立即预约".equals(stateOf("答疑直播② 完形填空").getText().toString()));
        stateOf("答疑直播② 完形填空").performClick();
        TestSupport.await(() -> "已预约".equals(stateOf("答疑直播② 完形填空").getText().toString()));
        if (!Views.shows(root, "考前直播① 真题串讲")) Views.clickRow(Views.withText(root, "考前直播"), R.id.ll_show);
        TestSupport.await(() -> Views.shows(root, "考前直播① 真题串讲"));   // the other group, bound last, is left as it was
        // The first lesson of the other group still reads "立即预约" after the toggles.
        assertEquals("立即预约", stateOf("考前直播① 真题串讲").getText().toString());

        Views.clickRow(Views.withText(root, "答疑直播③ 写作"), R.id.rl_root);
        // A lesson that has not started shows a toast and starts nothing.
        assertEquals("直播未开始！", ShadowToast.getTextOfLatestToast());
        // A finished lesson opens its replay in a web view titled "直播回放".
        Views.clickRow(Views.withText(root, "答疑直播① 阅读理解"), R.id.rl_root);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolyvWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("直播回放", intent.getStringExtra("title"));
        Views.clickRow(Views.withText(root, "答疑直播④ 翻译"), R.id.rl_root);
        // Joining a running live lesson starts its activity asynchronously, with the channel id as
        // an extra.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("3100204", shadowOf(activity).getNextStartedActivity().getStringExtra("channelId"));
    }

    @Test
    public void unboughtLiveLessonAsksToEnrolFirst() {
        open("101", "live", "网课");
        changeSubject("高数冲刺直播", "冲刺直播课");
        if (!Views.shows(root, "冲刺直播③ 积分真题精讲")) Views.clickRow(Views.withText(root, "冲刺直播课"), R.id.ll_show);
        TestSupport.await(() -> Views.shows(root, "冲刺直播③ 积分真题精讲"));
        stateOf("冲刺直播③ 积分真题精讲").performClick();
        // Tapping the state of a lesson in a course not bought shows the enrol prompt instead of
        // booking.
        assertEquals("请先报名！", ShadowToast.getTextOfLatestToast());
    }
}
