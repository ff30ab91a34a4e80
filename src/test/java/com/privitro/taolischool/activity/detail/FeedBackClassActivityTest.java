/*
 * Robolectric tests for the lesson feedback survey. Each test first calls open, which logs in,
 * launches the screen with goods, course, directory and type extras and waits for the first survey
 * question. The first test checks that submit is refused until at least one choice is picked, and
 * that picking one choice selects it without selecting another. The second fills every text answer
 * while scrolling the RecyclerView, so rows are recycled along the way. It then reads what the
 * backend stored for the student and compares each answer by question id.
 */
package com.privitro.taolischool.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;
import com.privitro.taolischool.util.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedBackClassActivityTest {

    private FeedBackClassActivity activity;
    private View root;

    @After
    public void tearDown() {
        Views.frame();
    }

    private void open() {
        TestSupport.login();
        // These ids are passed as string extras, including type, and the survey awaited below is
        // the one seeded for them.
        activity = Robolectric.buildActivity(FeedBackClassActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedBackClassActivity.class)
                .putExtra("goods_id", "102").putExtra("course_id", "1021").putExtra("directory_id", "52103").putExtra("type", "1")).setup().get();
        root = activity.getWindow().getDecorView();
        TestSupport.await(() -> Views.shows(root, "本节课的内容难度如何？"));
    }

    @Test
    public void answersTheSurveyAfterAtLeastOneChoice() {
        open();
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请至少选择一项提交！", ShadowToast.getTextOfLatestToast());

        Views.click(Views.withText(root, "偏难"));
        Views.frame();
        // Selecting one option marks it and leaves a different option unselected.
        assertTrue(Views.withText(root, "偏难").isSelected());
        assertFalse(Views.withText(root, "非常清晰").isSelected());
        activity.findViewById(R.id.tv_submit).performClick();
        // A successful submit finishes the activity, so the test waits on isFinishing before
        // reading the toast.
        TestSupport.await(activity::isFinishing);
        assertEquals("提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }

    /** Each box is filled as it scrolls into view, as a user goes down the survey. */
    @Test
    public void typedAnswersReachTheServerAsTheyAreWhileRowsAreReused() {
        open();
        RecyclerView list = activity.findViewById(R.id.recycler);
        Map<String, String> typed = new HashMap<>();
        // 80 steps of 15 pixels scroll 1200 pixels in total. Here that is enough to bring every
        // box into view, and the size check below confirms ten.
        for (int step = 0; step < 80; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                EditText box = list.getChildAt(i).findViewById(R.id.et_ask_answer);
                // The question id is the adapter position plus one, so position 0 gives key "1",
                // the key the stored answers are read by.
                String id = String.valueOf(list.getChildAdapterPosition(list.getChildAt(i)) + 1);
                if (box.isShown() && !typed.containsKey(id)) {
                    // A box seen for the first time must be empty; text left behind by a recycled
                    // row fails this check.
                    assertEquals("", box.getText().toString());
                    // The text ends in the literal word null, so the comparison below shows it is
                    // stored unchanged rather than dropped or treated as missing.
                    typed.put(id, "第 " + id + " 题, null");
                    box.setText(typed.get(id));
                }
            }
            list.scrollBy(0, 15);
            Views.frame();
        }
        activity.findViewById(R.id.tv_submit).performClick();
        TestSupport.await(activity::isFinishing);
        JsonObject answers = TestSupport.backend().lastSurveyAnswers(PreferencesUtils.getStudent_id());
        // Exactly ten distinct questions were reached and typed into.
        assertEquals(10, typed.size());
        for (String id : typed.keySet()) assertEquals(typed.get(id), answers.get(id).getAsString());
    }
}
