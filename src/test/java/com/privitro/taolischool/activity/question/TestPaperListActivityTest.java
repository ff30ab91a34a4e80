/*
 * Drives the test-paper list screen against the stub data after a login. open builds the list
 * through Ui.start with fixed library, subject and type extras, which registers each screen so
 * that tearDown's Ui.closeAll destroys it. One test follows a paper row to MockExamActivity and
 * then to the two exam intents, and the other opens a type whose list comes back empty.
 */
package com.privitro.taolischool.activity.question;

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

@RunWith(RobolectricTestRunner.class)
public class TestPaperListActivityTest {

    /**
     * Ui.row looks for this title to find the paper's row, and the facts screen must show the same
     * title.
     */
    static final String PAPER = "2025年江苏专转本英语真题";

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    static TestPaperListActivity open(int type) {
        // The subject_id "12" given here is asserted again on the exam intent, so it must pass
        // from the list through the facts screen unchanged.
        return Ui.start(TestPaperListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestPaperListActivity.class)
                .putExtra("title", "历年真题").putExtra("className", "大学英语").putExtra("library_id", "1").putExtra("subject_id", "12").putExtra("type", type));
    }

    @Test
    public void aPaperOpensItsFactsAndStartsTheExam() {
        TestPaperListActivity list = open(2);
        TestSupport.await(() -> Ui.row(list.recyclerTestPaper, PAPER, R.id.constraint) != null);
        assertEquals("共7道题目", Ui.row(list.recyclerTestPaper, PAPER, R.id.constraint).<android.widget.TextView>findViewById(R.id.tv_item_num).getText().toString());
        Ui.click(Ui.row(list.recyclerTestPaper, PAPER, R.id.constraint));
        // The click only records an intent, so Ui.start builds the facts screen from it, and
        // tearDown then closes that screen too.
        MockExamActivity facts = Ui.start(MockExamActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals(PAPER, facts.tvExamTitle.getText().toString());
        assertEquals("120", facts.tvExamTime.getText().toString());
        Ui.click(facts.tvStartExam);
        Intent exam = shadowOf(facts).getNextStartedActivity();
        assertEquals("922", exam.getStringExtra("exam_id"));
        assertEquals("12", exam.getStringExtra("subject_id"));
        assertEquals(1, exam.getIntExtra("style", 0));
        Ui.click(facts.tvCheckAnswer);
        // The facts screen sends style 1 from its start button and style 2 from its answer button.
        assertEquals(2, shadowOf(facts).getNextStartedActivity().getIntExtra("style", 0));
    }

    @Test
    public void aTypeWithoutPapersShowsTheEmptyView() {
        TestPaperListActivity list = open(5);
        TestSupport.await(() -> list.nullview.getVisibility() == View.VISIBLE);
        // The title extra says "历年真题", yet the bar shows "刷题卷" for type 5, so that label follows
        // the type; Ui.text returns null when nothing matches, and a missing label then fails with
        // an exception.
        assertEquals("刷题卷", Ui.text(list.titleBar, "刷题卷").getText().toString());
    }
}
