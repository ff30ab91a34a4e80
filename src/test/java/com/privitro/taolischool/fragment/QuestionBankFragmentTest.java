/*
 * Exercises QuestionBankFragment through the Ui helpers: setUp logs in, hosts the fragment and
 * waits until the library list shows a known subject, and tearDown closes what Ui opened. The
 * tests cover opening a subject's question bank with its ids, searching with empty text, with
 * matches and with none, the banner link, and pull-to-refresh and load-more. The last test checks
 * that both indicators stop when the server refuses the refresh and when the load-more request
 * cannot connect.
 */
package com.privitro.taolischool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.detail.QuestionDetailActivity;
import com.privitro.taolischool.activity.question.Ui;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankFragmentTest {

    private FragmentActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.login();
        activity = Ui.host(new QuestionBankFragment());
        list = activity.findViewById(R.id.recycler);
        // Every test starts from a filled list, so the wait happens once here.
        TestSupport.await(() -> Ui.text(list, "大学英语") != null);
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    @Test
    public void aLibraryCardOpensItsQuestionBank() {
        assertEquals("江苏专转本题库", Ui.text(list, "江苏专转本题库").getText().toString());
        // Ui.row finds the ll_root view of the row that shows this text, so the tap hits the whole
        // card.
        Ui.click(Ui.row(list, "大学英语", R.id.ll_root));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        // The subject and library ids travel as string extras, along with the subject name.
        assertEquals("12", next.getStringExtra("subject_id"));
        assertEquals("1", next.getStringExtra("library_id"));
        assertEquals("大学英语", next.getStringExtra("classFont"));
    }

    @Test
    public void searchNarrowsTheListAndNeedsText() {
        Ui.click(activity.findViewById(R.id.riv_search));
        // An empty search shows this toast and leaves the list unchanged.
        assertEquals("请输入要搜索的内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_seacher)).setText("综合");
        Ui.click(activity.findViewById(R.id.riv_search));
        // The search is asynchronous; the unmatched subject disappearing marks its end.
        TestSupport.await(() -> Ui.text(list, "大学英语") == null);
        assertEquals("综合素质", Ui.text(list, "综合素质").getText().toString());
    }

    @Test
    public void theBannerOpensItsLink() {
        Ui.click(activity.findViewById(R.id.riv_banner));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // Only the last path segment is compared: replaceAll strips everything up to the final
        // slash, so "a/b/bank_ad.html" becomes "bank_ad.html".
        assertEquals("bank_ad.html", next.getStringExtra("webUrl").replaceAll(".*/", ""));
    }

    @Test
    public void aSearchWithoutMatchesShowsTheEmptyView() {
        ((EditText) activity.findViewById(R.id.et_seacher)).setText("物理");
        Ui.click(activity.findViewById(R.id.riv_search));
        TestSupport.await(() -> Ui.text(list, "暂无数据") != null);
        assertNull(Ui.text(list, "大学英语"));
    }

    /**
     * A down at fromY and one move to toY with no up event; 100→600 pulls down to refresh, and
     * 600→100 with the list at its end pulls up to load more.
     */
    private void drag(float fromY, float toY) {
        android.view.View refresh = activity.findViewById(R.id.refresh);
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, fromY, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 10, toY, 0));
    }

    @Test
    public void pullingRefreshesAndLoadingMoreAddsTheNextPage() {
        drag(100, 600);
        // The header text is visible immediately after the drag, before the refresh has finished.
        assertEquals("正在刷新...", Ui.text(activity.findViewById(R.id.refresh), "正在刷新...").getText().toString());
        TestSupport.await(() -> !Ui.text(activity.findViewById(R.id.refresh), "正在刷新...").isShown());
        // Scrolls far past the end, so the list sits at its bottom before the upward drag.
        list.scrollBy(0, 10000);
        drag(600, 100);
        assertTrue(Ui.text(activity.findViewById(R.id.refresh), "正在加载...").isShown());
        TestSupport.await(() -> Ui.text(activity.findViewById(R.id.refresh), "正在加载...") == null);
        // After the next page is added, the adapter holds two items.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedRefreshOrLoadMoreStopsItsIndicator() {
        android.view.View refresh = activity.findViewById(R.id.refresh);
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "token", "stale");   // the server refuses the refresh
        drag(100, 600);
        // The refused refresh must still hide its header.
        TestSupport.await(() -> !Ui.text(refresh, "正在刷新...").isShown());
        // Saved so the finally block can put the original base URL back for later tests.
        String baseUrl = System.getProperty("base_url");
        System.setProperty("base_url", "http://127.0.0.1:1/index.php/api/");   // nothing listens there
        try {
            list.scrollBy(0, 10000);
            drag(600, 100);
            assertTrue(Ui.text(refresh, "正在加载...").isShown());
            // The load-more indicator must go away even though the request could not connect.
            TestSupport.await(() -> Ui.text(refresh, "正在加载...") == null);
        } finally {
            // Runs even when an assertion fails, so later tests get the original base URL back.
            System.setProperty("base_url", baseUrl);
        }
    }
}
