/*
 * Tests the live lists NearLiveFragment and MyLiveFragment, each added to a plain BaseActivity
 * after logging in. open() waits until the list's data is replaced after the load. position, view
 * and state then find rows by the start of goods_name and read their bound views. The 2000dp-tall
 * screen qualifier lets many rows be laid out, so view holders for those positions can exist.
 * Server state is changed either through row clicks or directly with appoint, then read back from
 * the list.
 */
package com.privitro.taolischool.fragment.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity;
import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.bean.LiveListNewBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.http.HttpManager;
import com.privitro.taolischool.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The live lists (NearLiveFragment, MyLiveFragment) hosted in a plain activity, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NearLiveFragmentTest {
    /**
     * Set by open() and read by every helper, so each test must call open() before using them.
     */
    private BaseActivity host;
    private Fragment fragment;

    private void open(Fragment f) {
        TestSupport.login();
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        fragment = f;
        // commitNow attaches the fragment at once, so its view and adapter exist when rows() is
        // read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        List<LiveListNewBean> before = rows();
        // Compares list references, not contents: the wait ends only when the adapter holds a
        // different list object from the one taken just after attaching.
        TestSupport.await(() -> rows() != before);
    }

    private RecyclerView list() {
        return fragment.getView().findViewById(R.id.recycler);
    }

    @SuppressWarnings("unchecked")
    private List<LiveListNewBean> rows() {
        return ((BaseQuickAdapter<LiveListNewBean, ?>) list().getAdapter()).getData();
    }

    /**
     * Reads rows() again on each step, so the result reflects the current data. It returns the
     * first row whose goods_name starts with the name, and fails the test if there is none.
     */
    private int position(String name) {
        for (int i = 0; i < rows().size(); i++) if (rows().get(i).getGoods_name().startsWith(name)) return i;
        throw new AssertionError("no row " + name);
    }

    private TextView view(String name, int id) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out. The
        // tall screen qualifier is what lets the rows looked up here have holders.
        return list().findViewHolderForAdapterPosition(position(name)).itemView.findViewById(id);
    }

    private String state(String name) {
        return view(name, R.id.tv_state).getText().toString();
    }

    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }

    /** Pulls down (1) to refresh or up (-1) to load more. */
    private void pull(int direction) {
        View refresh = fragment.getView().findViewById(R.id.refresh);
        // The drag is 200dp in pixels. At density 1.0 the move goes from y 500 to 700 to refresh,
        // or to 300 to load more.
        float drag = 200 * refresh.getResources().getDisplayMetrics().density;
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 500 + direction * drag, 0));
    }

    /** Books ("1") or cancels ("2") 答疑直播② on the server. */
    private static void appoint(String type) {
        Map<String, String> map = new HashMap<>();
        // Uses the logged-in student's id and token, so appoint only works after TestSupport.login
        // has run.
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("type", type);
        map.put("goods_id", "102");
        map.put("directory_id", "52202");
        // blockingFirst waits for the response, so the server has changed before the test goes on.
        HttpManager.getHttpService(RuntimeEnvironment.getApplication()).toAppointLive(map).blockingFirst();
    }

    @Test
    public void rowsShowTheStateOfEachLive() {
        open(new NearLiveFragment());
        // Each label reflects one live's state from the server: not yet booked, booked, over with
        // a replay, and live now.
        assertEquals("立即预约", state("答疑直播③"));
        assertEquals("已预约", state("答疑直播②"));
        assertEquals("观看回放", state("答疑直播①"));
        assertEquals("直播中...", state("冲刺直播②"));
        assertTrue(view("答疑直播③", R.id.tv_teacher).getText().toString().startsWith("主讲："));
        assertEquals("9人已预约", view("答疑直播③", R.id.tv_subscribe).getText().toString());
    }

    @Test
    public void bookingAndCancellingToggleTheRow() {
        open(new NearLiveFragment());
        // Booking raises the count from 9 to 10, and a second tap cancels it and restores 9. The
        // labels are awaited because the change arrives after a request.
        view("答疑直播③", R.id.tv_state).performClick();
        TestSupport.await(() -> state("答疑直播③").equals("已预约"));
        assertEquals("10人已预约", view("答疑直播③", R.id.tv_subscribe).getText().toString());
        view("答疑直播③", R.id.tv_state).performClick();
        TestSupport.await(() -> state("答疑直播③").equals("立即预约"));
        assertEquals("9人已预约", view("答疑直播③", R.id.tv_subscribe).getText().toString());
    }

    @Test
    public void notEnrolledGoesToTheCourseFirst() {
        open(new NearLiveFragment());
        // 冲刺直播③ belongs to goods 101, which is not bought. The tap toasts and opens that course's
        // detail with the live extra.
        view("冲刺直播③", R.id.tv_state).performClick();
        assertTrue(ShadowToast.showedToast("请先报名！"));
        Intent intent = next();
        assertEquals(ClassDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("goods_id"));
        assertEquals("live", intent.getStringExtra("live"));
    }

    @Test
    public void replayAndRowOpenTheCourse() {
        open(new NearLiveFragment());
        // A finished live's state button opens its course (goods 102), and a tap on the row body
        // opens the course with the live extra.
        view("答疑直播①", R.id.tv_state).performClick();
        assertEquals("102", next().getStringExtra("goods_id"));
        list().findViewHolderForAdapterPosition(position("答疑直播③")).itemView.findViewById(R.id.rl_root).performClick();
        assertEquals("live", next().getStringExtra("live"));
    }

    @Test
    public void liveNowEntersTheClassroom() {
        open(new NearLiveFragment());
        // Marks only the local bean as bought before the tap, so the click takes the
        // enter-classroom path. The activity starts asynchronously, hence the wait.
        rows().get(position("冲刺直播②")).setIs_buy(1);
        view("冲刺直播②", R.id.tv_state).performClick();
        TestSupport.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = next();
        assertEquals(PLVLCCloudClassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(rows().get(position("冲刺直播②")).getChannelId(), intent.getStringExtra("channelId"));
    }

    @Test
    public void pullToRefreshShowsTheServersState() {
        open(new NearLiveFragment());
        // Cancels 答疑直播② on the server directly, bypassing the row. Only a refresh can then bring
        // the row back to 立即预约.
        appoint("2");
        pull(1);
        TestSupport.await(() -> state("答疑直播②").equals("立即预约"));
    }

    @Test
    public void aFailedLoadMoreStopsItsIndicator() {
        open(new NearLiveFragment());
        View refresh = fragment.getView().findViewById(R.id.refresh);
        String baseUrl = System.getProperty("base_url");
        // Load-more requests go to a port with no listener, so they fail. The old base_url is put
        // back in finally so later requests work again.
        System.setProperty("base_url", "http://127.0.0.1:1/index.php/api/");   // nothing listens there
        try {
            pull(-1);
            // The loading text must appear right after the pull and then disappear once the
            // request has failed.
            assertTrue(Views.withText(refresh, "正在加载...") != null);
            TestSupport.await(() -> Views.withText(refresh, "正在加载...") == null);
        } finally {
            System.setProperty("base_url", baseUrl);
        }
    }

    @Test
    public void refusedBookingKeepsTheRow() {
        open(new NearLiveFragment());
        // With a stale token the booking is refused. The row must keep 立即预约, and the 请先登录 toast
        // must show.
        PreferencesUtils.putSharePre(RuntimeEnvironment.getApplication(), "token", "stale");
        view("答疑直播③", R.id.tv_state).performClick();
        TestSupport.await(() -> ShadowToast.showedToast("请先登录"));
        assertEquals("立即预约", state("答疑直播③"));
    }

    @Test
    public void myBookingsListOnlyTheBookedLives() {
        open(new MyLiveFragment());
        // Only 答疑直播② is booked when this list is opened, so exactly one row is shown.
        assertEquals(1, rows().size());
        assertEquals("已预约", state("答疑直播②"));
    }

    @Test
    public void noBookingsShowsTheEmptyView() {
        // Logs in before open() does, because appoint needs a token to cancel the only booking,
        // leaving the list empty.
        TestSupport.login();
        appoint("2");
        open(new MyLiveFragment());
        assertTrue(rows().isEmpty());
        assertEquals("暂无直播", ((TextView) list().findViewById(R.id.tv_null_text)).getText().toString());
    }
}
