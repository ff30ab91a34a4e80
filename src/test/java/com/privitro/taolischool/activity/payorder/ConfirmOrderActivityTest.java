/*
 * Tests for the order-confirmation screen. open passes the goods id, a JSON array of chosen
 * courses and a package count of 0 as extras. One test waits for the order summary and address to
 * load, checks that tapping the address opens the address list, then picks WeChat pay and submits.
 * It watches the server's order list through newestOrder until the new order appears, and finishes
 * only when a WeChat pay success event is posted. The other test checks that opening an order for
 * a course already bought shows a refusal toast.
 */
package com.privitro.taolischool.activity.payorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;
import com.privitro.taolischool.activity.mine.person.MyAddressActivity;
import com.privitro.taolischool.bean.OrderNewBean;
import com.privitro.taolischool.common.http.HttpManager;
import com.privitro.taolischool.event.WXPaySuccessEvent;
import com.privitro.taolischool.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    @After
    public void tearDown() {
        Views.frame();
    }

    private ConfirmOrderActivity open(String goodsId, String chooseCourse) {
        // setup() brings the activity to resumed, so it starts loading the order summary right
        // away.
        return Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("goods_id", goodsId).putExtra("chooseCourse", chooseCourse).putExtra("packageNum", 0)).setup().get();
    }

    private static String text(ConfirmOrderActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmsThenSubmitsAnUnpaidWeChatOrder() {
        ConfirmOrderActivity activity = open("101", "[{\"classType\":1,\"courseId\":1011,\"totalPrice\":\"199.00\"}]");
        // The name is filled in only after the summary loads, so the test waits until it is
        // non-empty.
        TestSupport.await(() -> text(activity, R.id.tv_order_name).length() > 0);
        assertEquals("专转本高等数学精讲班", text(activity, R.id.tv_order_name));
        assertEquals("￥199.00", text(activity, R.id.tv_order_price));
        // The address line starts with the receiver's name as the backend returns it.
        assertTrue(text(activity, R.id.textView18).startsWith("李桃"));

        activity.findViewById(R.id.constraint_address).performClick();
        // getNextStartedActivity removes the intent it returns, so the address screen's intent is
        // gone before the pay steps.
        assertEquals(MyAddressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Views.frame();
        // WeChat is picked before paying, and frames are run around the click so the choice is
        // applied first.
        activity.findViewById(R.id.ll_wx).performClick();
        Views.frame();
        activity.findViewById(R.id.tv_order_pay).performClick();
        // Polls the order list until its newest entry names this course, which shows the submit
        // reached the backend.
        TestSupport.await(() -> newestOrder() != null && "专转本高等数学精讲班".equals(newestOrder().getGoods_name()));
        // Submitting alone must not close the screen; it closes only on the WeChat pay success
        // event.
        assertFalse(activity.isFinishing());
        // Posting on the default EventBus delivers to subscribers on this thread here, so the
        // screen is finishing as soon as post returns.
        EventBus.getDefault().post(new WXPaySuccessEvent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void boughtCoursesAreRefused() {
        // Goods 102 with course 1021 counts as already bought for the test user, so the screen
        // refuses on load with a toast.
        open("102", "[{\"classType\":1,\"courseId\":1021,\"totalPrice\":\"149.00\"}]");
        TestSupport.await(() -> "您已购买所选课程".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads page one of the user's orders and returns its first entry, or null when the list is
     * empty, so polling callers can test for null first.
     */
    static OrderNewBean newestOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("page", "1");
        List<OrderNewBean> orders = HttpManager.getHttpService(RuntimeEnvironment.getApplication()).my_order(map).blockingFirst().getData();
        return orders.isEmpty() ? null : orders.get(0);
    }
}
