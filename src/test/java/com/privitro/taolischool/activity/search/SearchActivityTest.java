/*
 * Exercises SearchActivity against the stub backend. The stub's goods list is widened by
 * reflection before the activity is built, so the seeded data decides how many rows each search
 * and page return. rows gates on the result adapter's item count, and enter types a keyword and
 * sends Enter from the focused box. Both tests read paging through those row counts.
 */
package com.privitro.taolischool.activity.search;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import backend.StubBackend;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** The keyword search with its history: a search, a refresh and each further page ask for the same keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity activity;
    private BGARefreshLayout refresh;
    private RecyclerView results;

    /** Eleven more courses of 高等数学 beside the seed's one, so that its search fills a page of ten and a second. */
    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.login();
        // db is a private field of StubBackend, so it is read by reflection, and the extra courses
        // must be added before setup() sends the first request.
        Field db = StubBackend.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonArray goods = ((JsonObject) db.get(TestSupport.backend())).getAsJsonArray("goods");
        for (int i = 0; i < 11; i++) {
            // deepCopy keeps every other field of the first good, and only the id and name change;
            // with the seed's course this gives 12 matches for 高等数学, so page one holds 10 rows and
            // page two adds 2.
            JsonObject course = goods.get(0).getAsJsonObject().deepCopy();
            course.addProperty("goods_id", String.valueOf(200 + i));
            course.addProperty("goods_name", "高等数学练习班" + i);
            goods.add(course);
        }
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        refresh = activity.findViewById(R.id.bga_refresh);
        results = activity.findViewById(R.id.recycler_search);
        // The history chips must be on screen before a test clicks them, and setUp also checks
        // that "大学英语" is among them.
        TestSupport.await(() -> Views.shows(activity.findViewById(R.id.recycler_search_history), "大学英语"));
    }

    private void rows(int n) {
        TestSupport.await(() -> results.getAdapter().getItemCount() == n);
    }

    private void enter(String keywords) {
        EditText box = activity.findViewById(R.id.et_search);
        box.setText(keywords);
        shadowOf(activity).setCurrentFocus(box);   // the box the user types in
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void historyKeywordIsWhatRefreshAndLoadMoreAskForFromPageOne() {
        Views.click(Views.withText(activity.findViewById(R.id.recycler_search_history), "高等数学"));
        rows(10);
        refresh.beginRefreshing();
        TestSupport.await(() -> refresh.getChildAt(0).getVisibility() == View.GONE);   // the header goes when it answers
        // The load-more callback is called directly instead of scrolling, and a count of 12 means
        // page two was appended to the refreshed page one of the same keyword.
        activity.onBGARefreshLayoutBeginLoadingMore(refresh);
        rows(12);
        activity.findViewById(R.id.tv_cancel).performClick();   // the history shows again
        Views.click(Views.withText(activity.findViewById(R.id.recycler_search_history), "大学英语"));
        // One row means the list for the new keyword replaced the 12 earlier rows instead of being
        // added to them.
        rows(1);
    }

    @Test
    public void enterStartsANewSearchAndAnEmptyBoxLoadsNoMore() {
        enter("高等数学");
        rows(10);
        activity.onBGARefreshLayoutBeginLoadingMore(refresh);
        rows(12);
        enter("英语");
        rows(1);
        // Entering 高等数学 again after the 12-row state gives 10 rows, so Enter starts again from
        // page one.
        enter("高等数学");
        rows(10);
        // Cancel empties the search box, so there is no keyword left for the next call to load.
        activity.findViewById(R.id.tv_cancel).performClick();
        assertFalse(activity.onBGARefreshLayoutBeginLoadingMore(refresh));   // no request, so no spinner
    }
}
