/*
 * Activity base that wires each screen into shared services. onCreate caches the screen width and
 * tries to register the activity with the default EventBus, and onDestroy unregisters it. Requests
 * come from getHttpService and are made to run off the main thread with apply(). Small helpers
 * cover toasts, starting activities and reading or writing TextViews by id.
 */
package com.privitro.taolischool.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.privitro.taolischool.common.http.HttpManager;
import com.privitro.taolischool.common.http.HttpService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Activity 基类：网络请求、线程切换、提示与 EventBus 注册
 */
public class BaseActivity extends RxAppCompatActivity {

    public static final String TAG = "TaoLiSchool";

    protected int mWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width in pixels, read once per onCreate, for subclasses that size views from it.
        mWidth = getResources().getDisplayMetrics().widthPixels;
        register(this);
    }

    @Override
    protected void onDestroy() {
        // This runs for every activity, including those whose register call was refused in
        // onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Registers the subscriber when it has @Subscribe methods; EventBus refuses the others.
     */
    static void register(Object subscriber) {
        // Kept static and package-visible so that BaseFragment applies the same rule to fragments.
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException ignored) {
        }
    }

    public HttpService getHttpService() {
        // Goes through HttpManager on each call, which reuses one shared proxy unless the server
        // address has changed.
        return HttpManager.getHttpService(this);
    }

    /**
     * Runs the request on an io thread and delivers its result on the main thread.
     */
    public <T> ObservableTransformer<T, T> apply() {
        // Use with compose(); the network call subscribes on an io thread, and the callbacks run
        // on the main thread, where views may be touched.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void ToastText(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void launch(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public String getTextStr(int viewId) {
        // The view must exist in the current layout and must be a TextView; otherwise the lookup
        // or the cast throws.
        return ((TextView) findViewById(viewId)).getText().toString();
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    /**
     * 对话框按钮里调用；页面本身没有要关的框时什么也不做
     */
    public void dismiss() {
    }
}
