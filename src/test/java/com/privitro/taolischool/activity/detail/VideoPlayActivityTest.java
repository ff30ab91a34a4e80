/*
 * Robolectric tests for the lesson video player. setUp logs in, sets the polyv.duration system
 * property to 4000 and launches the player with video, goods, directory, course and type extras;
 * tearDown clears the property. Each test first accepts the mobile-data prompt, and then advances
 * playback by idling the main looper for a set number of milliseconds. The first test checks that
 * the lesson is recorded as the last one watched, that a continue prompt pauses playback halfway,
 * and that the end of the video opens the survey. The second checks the result intent returned
 * when back is pressed.
 */
package com.privitro.taolischool.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;
import com.privitro.taolischool.bean.GoodBean;
import com.privitro.taolischool.common.http.HttpManager;
import com.privitro.taolischool.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    private VideoPlayActivity activity;
    private PolyvVideoView videoView;

    @Before
    public void setUp() {
        TestSupport.login();
        // The player reports a 4000 ms length, as the back test shows. Idling 2500 ms therefore
        // passes the halfway mark at 2000 ms, and 2500 ms more after resuming passes the end.
        System.setProperty("polyv.duration", "4000");
        activity = Robolectric.buildActivity(VideoPlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("url", "vid1021b").putExtra("goods_id", "102").putExtra("directory_id", "52102")
                .putExtra("course_id", "1021").putExtra("type", "1")).setup().get();
        videoView = activity.findViewById(R.id.polyv_video_view);
    }

    @After
    public void tearDown() {
        System.clearProperty("polyv.duration");
        Views.frame();
    }

    /** The test device is on mobile data: the player asks first. */
    private void acceptMobileData() {
        assertTrue(activity.findViewById(R.id.flow_play_layout).isShown());
        assertFalse(activity.findViewById(R.id.cancel_flow_play_button).isShown());
        assertFalse(videoView.isPlaying());
        // The flow play button accepts mobile data. Idling the looper lets the prompt hide and
        // playback start.
        activity.findViewById(R.id.flow_play_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.findViewById(R.id.flow_play_layout).isShown());
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void playsTheLessonAsksHalfWayThenOpensTheSurvey() {
        acceptMobileData();
        // Once playback starts, the course's goods-list entry reports this lesson as its last
        // directory; lastLesson reads it back from the server.
        TestSupport.await(() -> "1.2 从句".equals(lastLesson("专转本大学英语全程班")));
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否继续观看？", shadowOf(dialog).getMessage().toString());
        // Playback stays paused while the continue prompt is shown.
        assertFalse(videoView.isPlaying());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(videoView.isPlaying());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // The end of playback starts the feedback survey, passing on the directory id and type
        // this player was given.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackClassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("52102", intent.getStringExtra("directory_id"));
        assertEquals("1", intent.getStringExtra("type"));
    }

    @Test
    public void backReturnsTheViewedLength() {
        acceptMobileData();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The landscape screencast search panel is opened first, so back is pressed while that
        // panel shows; the screen still finishes with a result.
        activity.findViewById(R.id.polyv_player_media_controller).findViewById(R.id.iv_screencast_search_land).performClick();
        assertTrue(activity.findViewById(R.id.fl_screencast_search_land).isShown());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // videoLenth equals the configured duration, and viewedLenth is at least the 1500 ms idled
        // before back.
        assertEquals(4000, shadowOf(activity).getResultIntent().getIntExtra("videoLenth", -1));
        assertTrue(shadowOf(activity).getResultIntent().getIntExtra("viewedLenth", -1) >= 1500);
        assertTrue(activity.isFinishing());
    }

    /**
     * Searches page 1 of the goods list with the goods name as keywords, blocks for the first
     * response and returns the directory name of the first match. An empty result makes get(0)
     * throw.
     */
    static String lastLesson(String goodsName) {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", "1");
        map.put("keywords", goodsName);
        GoodBean bean = HttpManager.getHttpService(RuntimeEnvironment.getApplication()).goodslist(map).blockingFirst().getData().getGoods_info().get(0);
        return bean.getDirectory_name();
    }
}
