package com.privitro.taolischool.activity.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    static Intent daily() {
        return new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("title", "每日一练")
                .putExtra("className", "大学英语").putExtra("library_id", "1").putExtra("subject_id", "12").putExtra("styleName", "每日一练");
    }

    static QuestionActivity open(Intent intent) {
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        TestSupport.await(() -> activity.vpQuestion.getAdapter() != null && page(activity, activity.vpQuestion.getCurrentItem()) != null);
        return activity;
    }

    /** The page fragment of question i (the pager keeps the current page and its neighbours). */
    static Fragment page(QuestionActivity activity, int i) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("position") == i && f.getView() != null) return f;
        return null;
    }

    static Fragment show(QuestionActivity activity, int i) {
        activity.vpQuestion.setCurrentItem(i, false);
        TestSupport.await(() -> page(activity, i) != null);
        return page(activity, i);
    }

    static void pick(Fragment page, int... rows) {
        ListView list = page.getView().findViewById(R.id.list_choice);
        for (int row : rows) list.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyPracticeJudgesSingleMultipleAndClozeAnswers() {
        QuestionActivity activity = open(daily());
        assertEquals("1/7", activity.tvIndex.getText().toString());
        pick(show(activity, 0), 1);
        assertEquals("1", activity.tvRight.getText().toString());
        assertTrue(text(page(activity, 0).getView(), R.id.tv_result).endsWith("您选择   B"));
        Fragment multi = show(activity, 1);
        pick(multi, 0, 2);
        multi.getView().findViewById(R.id.tv_check_more).performClick();
        assertEquals("2", activity.tvRight.getText().toString());
        pick(show(activity, 3), 1);
        assertEquals("1", activity.tvWorry.getText().toString());
        assertEquals(3, QuestionActivity.questionListAll.get(3).getAnswers());
        assertEquals(2, QuestionActivity.questionListAll.get(1).getAnswers());
    }
}
