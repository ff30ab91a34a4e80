/*
 * Robolectric tests for the order list screen, run after TestSupport.login and against whatever
 * backend TestSupport provides. Each test builds MyOrderActivity and calls page to switch the view
 * pager to a tab. It waits until that tab's OrderFragment adapter holds the expected number of
 * orders, then uses row to reach a control in one bound list item. page must run before row,
 * because row looks inside the fragment that page returns. The tests then check a toast, the
 * intent of a started activity, or the refreshed list.
 */
package com.privitro.taolischool.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.activity.order.EvaluateActivity;
import com.privitro.taolischool.bean.OrderNewBean;
import com.privitro.taolischool.common.http.HttpManager;
import com.privitro.taolischool.fragment.order.OrderFragment;
import com.privitro.taolischool.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    /**
     * The activity under test; deletesAnOrderAfterConfirming replaces it with a fresh instance
     * after adding an order.
     */
    private MyOrderActivity a;

    @Before
    public void setUp() {
        TestSupport.login();
        a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
    }

    /** The page of the given tab (0 全部, 1 待支付, 2 待评价), once its list has the given size. */
    private OrderFragment page(int tab, int size) {
        // Selecting the tab and idling the main looper lets the pager create and attach that
        // page's fragment before it is looked up.
        a.viewpagerOrder.setCurrentItem(tab);
        ShadowLooper.idleMainLooper();
        // The tag follows the "android:switcher:<pager id>:<position>" scheme that
        // FragmentPagerAdapter uses for the fragments it adds.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_order + ":" + tab);
        OrderFragment page = (OrderFragment) f;
        // The list fills only after its request returns, so the page is handed back once its
        // adapter data has exactly the size asked for. For example, page(0, 2) waits for the two
        // seeded orders on the 全部 tab.
        TestSupport.await(() -> page.getQuickAdapter().getData().size() == size);
        return page;
    }

    private View row(OrderFragment page, int i, int id) {
        // Running 20 ms of looper time lets the RecyclerView lay out and bind its rows;
        // findViewHolderForAdapterPosition returns null for a row that has no view holder.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        RecyclerView recycler = page.getView().findViewById(R.id.recycler);
        return recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    @Test
    public void tabsListOrdersByStatus() {
        assertEquals("全部", a.viewpagerOrder.getAdapter().getPageTitle(0));
        page(0, 2);
        assertEquals("待支付", page(1, 1).getQuickAdapter().getData().get(0).getStatus_text());
        assertEquals("待评价", page(2, 1).getQuickAdapter().getData().get(0).getStatus_text());
    }

    @Test
    public void payingAnUnpaidOrderShowsTheAnswer() {
        OrderFragment unpaid = page(1, 1);
        // Clicking pay on the only unpaid order should end in the server's refusal message, shown
        // as a toast.
        row(unpaid, 0, R.id.tv_pay).performClick();
        TestSupport.await(() -> "订单未支付：本环境不接入支付渠道".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reviewOpensEvaluate() {
        OrderFragment review = page(2, 1);
        // An order waiting for review hides its pay button and offers an evaluate button instead.
        assertEquals(View.GONE, row(review, 0, R.id.tv_pay).getVisibility());
        row(review, 0, R.id.tv_evaluate).performClick();
        Intent evaluate = shadowOf(a).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        // The whole order bean travels to EvaluateActivity as a Parcelable extra under
        // "OrderNewBean".
        assertEquals("TL20261201100000001", evaluate.<OrderNewBean>getParcelableExtra("OrderNewBean").getOrder_id());
    }

    @Test
    public void deletesAnOrderAfterConfirming() {
        Map<String, String> m = new HashMap<>();
        m.put("student_id", PreferencesUtils.getStudent_id());
        m.put("token", PreferencesUtils.getToken());
        m.put("goods_id", "105");
        m.put("address_id", "1");
        m.put("pay_type", "1");
        m.put("chooseCourse", "[{\"courseId\":\"1051\"}]");
        // Submitting an order straight through the HTTP service, and blocking on it, adds a third
        // order before the screen is built.
        assertEquals("订单已提交", HttpManager.getHttpService(RuntimeEnvironment.getApplication()).submit_order(m).blockingFirst().getMsg());
        // The activity is built again so the 全部 tab reloads and shows three orders, with the new
        // one at position 0.
        a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        OrderFragment all = page(0, 3);
        row(all, 0, R.id.tv_delete).performClick();
        // Cancelling the confirm dialog first leaves the row in place, so delete can be clicked
        // again and confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_no).performClick();
        row(all, 0, R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_yes).performClick();
        TestSupport.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.await(() -> all.getQuickAdapter().getData().size() == 2);
        // After the delete, the two seeded orders remain in their earlier order.
        assertEquals("TL20261210090000002", all.getQuickAdapter().getData().get(0).getOrder_id());
        assertEquals("TL20261201100000001", all.getQuickAdapter().getData().get(1).getOrder_id());
    }
}
