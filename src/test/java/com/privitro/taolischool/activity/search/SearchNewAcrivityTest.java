/*
 * Covers SearchNewAcrivity's keyword search. setUp logs in, builds the activity and gates on the
 * history chip "教师资格证" showing in the window. search types into the field and clicks the search
 * icon. The tests then check the result rows, the no-result line, the toast for blank input and
 * the opening of a course.
 */
package com.privitro.taolischool.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchNewAcrivityTest {

    private SearchNewAcrivity activity;
    private View root;

    @Before
    public void setUp() {
        TestSupport.login();
        activity = Robolectric.buildActivity(SearchNewAcrivity.class).setup().get();
        // Views.shows and Views.withText search from the decor view, so they cover the whole
        // window.
        root = activity.getWindow().getDecorView();
        TestSupport.await(() -> Views.shows(root, "教师资格证"));
    }

    private void search(String keywords) {
        ((EditText) activity.findViewById(R.id.et_seacher)).setText(keywords);
        // Setting the text starts nothing by itself, and the click on the icon is what sends the
        // search.
        activity.findViewById(R.id.riv_search).performClick();
    }

    @Test
    public void historyChipSearchesAndResultOpensTheCourse() {
        Views.click(Views.withText(activity.findViewById(R.id.recycler_search_history), "教师资格证"));
        TestSupport.await(() -> Views.shows(root, "教师资格证·综合素质"));
        // The chip copies its keyword into the field and hides the history block.
        assertEquals("教师资格证", ((EditText) activity.findViewById(R.id.et_seacher)).getText().toString());
        assertFalse(activity.findViewById(R.id.ll_history).isShown());
        Views.clickRow(Views.withText(root, "教师资格证·综合素质"), R.id.rl_root);
        // The result row opens ClassDetailActivity with the course's goods_id, and the expected
        // "105" comes from the stub data.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("105", intent.getStringExtra("goods_id"));
    }

    @Test
    public void keywordSearchListsMatchingCourses() {
        search("专转本");
        TestSupport.await(() -> Views.shows(root, "专转本大学英语全程班"));
        assertTrue(Views.shows(root, "专转本高等数学精讲班"));
    }

    @Test
    public void nothingFoundLineHidesEarlierResults() {
        search("英语");
        TestSupport.await(() -> Views.shows(root, "专转本大学英语全程班"));
        // Nothing matches "天文学", so the no-result line must replace the English results shown just
        // before, and the result list must hide.
        search("天文学");
        TextView noResult = activity.findViewById(R.id.tv_no_result);
        TestSupport.await(noResult::isShown);
        // The no-result line includes the keyword that was searched.
        assertTrue(noResult.getText().toString().contains("天文学"));
        assertFalse(activity.findViewById(R.id.refresh).isShown());
    }

    @Test
    public void emptyFieldOnlyToasts() {
        // Two spaces count as empty, so the input is trimmed before the check, and no search runs,
        // which keeps the result list hidden.
        search("  ");
        assertEquals("请输入要搜索的内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.refresh).isShown());
    }
}
