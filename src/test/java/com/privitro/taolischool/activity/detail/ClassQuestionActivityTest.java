/*
 * Robolectric tests for the class question screen opened for goods 101. setUp logs in, launches
 * the activity and waits until a known seeded question is on screen, so every test starts from a
 * loaded list. The tests then drive the screen's three paths: tapping a row opens the answer
 * screen, pressing enter in the search box filters the list, and the ask box refuses empty text
 * before submitting. tearDown renders one frame after each test.
 */
package com.privitro.taolischool.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClassQuestionActivityTest {

    private ClassQuestionActivity activity;
    private View root;

    @Before
    public void setUp() {
        TestSupport.login();
        // goods_id goes in as a string extra; the seeded question awaited below belongs to this
        // id.
        activity = Robolectric.buildActivity(ClassQuestionActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassQuestionActivity.class)
                .putExtra("goods_id", "101")).setup().get();
        root = activity.getWindow().getDecorView();
        TestSupport.await(() -> Views.shows(root, "两个重要极限在做题时如何快速判断用哪一个？"));
    }

    @After
    public void tearDown() {
        Views.frame();
    }

    @Test
    public void questionOpensItsAnswer() {
        // The row is found from its question text, and the click goes to its ll_quest container,
        // the view that answers the tap.
        Views.clickRow(Views.withText(root, "两个重要极限在做题时如何快速判断用哪一个？"), R.id.ll_quest);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Building the detail screen from the captured intent shows that the intent alone carries
        // enough for it to display the reply text and the replier's name.
        QuestDetailActivity detail = Robolectric.buildActivity(QuestDetailActivity.class, intent).setup().get();
        assertEquals("看形式：含 sin 的 0/0 型用第一个，1^∞ 型用第二个。", ((TextView) detail.findViewById(R.id.tv_reply)).getText().toString());
        assertEquals("王明", ((TextView) detail.findViewById(R.id.tv_reply_name)).getText().toString());
    }

    @Test
    public void searchFiltersTheQuestions() {
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("导数");
        // The search starts from an enter key-down event sent after the text is set.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Waiting for the unrelated question to disappear shows that the filtered result has
        // replaced the list before the matching question is checked.
        TestSupport.await(() -> !Views.shows(root, "两个重要极限在做题时如何快速判断用哪一个？"));
        assertEquals("导数定义题有没有通用的解题步骤？", Views.withText(root, "导数定义题有没有通用的解题步骤？").getText().toString());
    }

    @Test
    public void askingNeedsTextThenSubmits() {
        // The first submit, with the ask box still empty, must only raise the prompt toast.
        activity.findViewById(R.id.tv_quest).performClick();
        assertEquals("请输入你想要提问的问题", ShadowToast.getTextOfLatestToast());
        Views.frame();
        EditText ask = activity.findViewById(R.id.et_ask_to_teacher);
        ask.setText("洛必达法则什么时候不能用？");
        activity.findViewById(R.id.tv_quest).performClick();
        TestSupport.await(() -> "已提交问题".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful submit the box is cleared and the screen stays open.
        assertEquals("", ask.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
