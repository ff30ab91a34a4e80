/*
 * Tests for the order-rating screen, run against a real order made through the HTTP service. open
 * submits an order for one course, reads it back as the newest entry of the order list and has the
 * test backend mark it paid. It then launches the screen with that order bean as an extra. The
 * shared map collects parameters across both calls, so the order request and the list request
 * carry the same ids.
 */
package com.privitro.taolischool.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.Views;
import com.privitro.taolischool.bean.OrderNewBean;
import com.privitro.taolischool.common.http.HttpManager;
import com.privitro.taolischool.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    private EvaluateActivity activity;
    /**
     * Filled step by step in open: the order parameters first, then "page" and "order_id" are
     * added to the same map.
     */
    private Map<String, String> map = new HashMap<>();

    @Before
    public void setUp() {
        TestSupport.login();
    }

    /** A fresh order of one package course, marked paid. */
    private void open(String courseId) {
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("goods_id", "104");
        map.put("address_id", "1");
        map.put("pay_type", "2");
        // chooseCourse is a JSON array string with one course id, so each test can order a
        // different course.
        map.put("chooseCourse", "[{\"courseId\":" + courseId + "}]");
        map.put("packageNum", "0");
        // blockingFirst waits for the reply, so the order exists before the list is read.
        HttpManager.getHttpService(RuntimeEnvironment.getApplication()).submit_order(map).blockingFirst();
        map.put("page", "1");
        // The first entry of page one is taken as the order just made.
        OrderNewBean order = HttpManager.getHttpService(RuntimeEnvironment.getApplication()).my_order(map).blockingFirst().getData().get(0);
        map.put("order_id", order.getOrder_id());
        TestSupport.backend().setOrderPaid(order.getOrder_id());
        activity = Robolectric.buildActivity(EvaluateActivity.class, new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                .putExtra("OrderNewBean", order)).setup().get();
    }

    @After
    public void tearDown() {
        // Run after each test, so it also runs after a test that left the screen open.
        Views.frame();
    }

    private void send() {
        // The publish action has no id of its own here, so it is found in the title bar by its
        // label.
        Views.click(Views.withText(activity.findViewById(R.id.titleBar), "发布"));
    }

    @Test
    public void ratesAndCommentsTheOrder() {
        open("1041");
        assertEquals("专转本全科通关套餐", ((TextView) activity.findViewById(R.id.tv_evaluate_good)).getText().toString());
        View starBar = activity.findViewById(R.id.starBar);
        // A down and up pair at the last pixel column sets the rating from the right end of the
        // star bar.
        starBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, starBar.getWidth() - 1, 1, 0));
        starBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, starBar.getWidth() - 1, 1, 0));
        ((EditText) activity.findViewById(R.id.et_evaluate)).setText("讲得很清楚");
        // The counter shows typed length over the limit: the five characters of "讲得很清楚" give
        // "5/100".
        assertEquals("5/100", ((TextView) activity.findViewById(R.id.tv_comment_num)).getText().toString());
        activity.findViewById(R.id.tv_open).performClick();
        send();
        // A successful post finishes the screen; the toast is read only after that.
        TestSupport.await(activity::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noStarsIsRefused() {
        // The star bar is never touched here, so the rating stays at its start value. The screen
        // must refuse the post with a toast and stay open.
        open("1043");
        ((EditText) activity.findViewById(R.id.et_evaluate)).setText("还行");
        send();
        TestSupport.await(() -> "评分须在1到5星之间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
