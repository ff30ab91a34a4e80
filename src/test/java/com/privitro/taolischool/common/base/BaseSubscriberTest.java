/*
 * Checks how BaseSubscriber routes results. The anonymous subscriber appends every onDoNext and
 * onResultError call to calls, so each test compares the whole call sequence as one string. A
 * BasicModel with status "1" and any object that is not a BasicModel reach onDoNext. Other
 * statuses reach onResultError, with the model's message shown as a toast, and a transport error
 * only shows a toast.
 */
package com.privitro.taolischool.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.privitro.taolischool.TestSupport;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.common.http.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class BaseSubscriberTest {

    private final StringBuilder calls = new StringBuilder();

    /**
     * super.onResultError is still called, so the base class shows its toast, which the first test
     * asserts.
     */
    private final BaseSubscriber<Object> subscriber = new BaseSubscriber<Object>() {
        @Override
        protected void onDoNext(Object o) {
            calls.append("next;");
        }

        @Override
        protected void onResultError(String code, String msg) {
            super.onResultError(code, msg);
            calls.append("error ").append(code).append(';');
        }
    };

    private static BasicModel<String> model(String status, String msg) {
        BasicModel<String> model = new BasicModel<>();
        model.setStatus(status);
        model.setMsg(msg);
        return model;
    }

    @Test
    public void statusOneGoesToOnDoNextOthersToOnResultErrorWithTheirMessage() {
        // Tracing the three items: "1" gives "next;", "0" gives "error 0;" plus the toast, and a
        // plain String passes straight on as "next;".
        Observable.just(model("1", "ok"), model("0", "请先登录"), "not a model").subscribe(subscriber);
        assertEquals("next;error 0;next;", calls.toString());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingOrReplacedTokenIsRefusedWithItsStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", TestSupport.login().getStudent_id());
        map.put("token", "");
        // blockingSubscribe finishes the request before the next line, so calls is complete when
        // it is read.
        HttpManager.getHttpService(RuntimeEnvironment.getApplication()).chk_student_login(map).blockingSubscribe(subscriber);
        // A second login replaces the token, so sending the old one is rejected with status 8,
        // while the empty token above gives 0.
        String oldToken = TestSupport.login().getToken();
        TestSupport.login();
        map.put("token", oldToken);
        HttpManager.getHttpService(RuntimeEnvironment.getApplication()).chk_student_login(map).blockingSubscribe(subscriber);
        assertEquals("error 0;error 8;", calls.toString());
    }

    @Test
    public void aFailedRequestShowsAToastAndNoResult() {
        // onError is called directly, so neither callback runs and calls stays empty.
        subscriber.onError(new java.io.IOException("down"));
        assertEquals("", calls.toString());
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
