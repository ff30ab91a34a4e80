/*
 * Abstract fragment base: a subclass gives its layout through getLayoutId, onCreateView inflates
 * it, and ButterKnife binds it. The root view is kept so that findViewById searches inside it.
 * Because of that, view lookups only work between onCreateView and onDestroyView. EventBus
 * registration follows the same try-and-ignore rule as BaseActivity. dorecord adds the stored
 * login fields to a map and posts it through the shared service.
 */
package com.privitro.taolischool.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.common.http.HttpManager;
import com.privitro.taolischool.common.http.HttpService;
import com.privitro.taolischool.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fragment 基类：加载布局并绑定视图，网络请求与提示
 */
public abstract class BaseFragment extends Fragment {

    protected int mWidth;
    /**
     * Set in onCreateView. It is null before that call, so findViewById throws if called too
     * early.
     */
    private View mRootView;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWidth = getResources().getDisplayMetrics().widthPixels;
        BaseActivity.register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Releases the bound views when the view is destroyed, since the fragment object can
        // outlive its view, for example on the back stack.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException when the host activity does not extend BaseActivity.
        return (BaseActivity) getActivity();
    }

    public HttpService getHttpService() {
        // requireContext throws IllegalStateException if the fragment is not attached, so call
        // this only while it is added.
        return HttpManager.getHttpService(requireContext());
    }

    public <T> ObservableTransformer<T, T> apply() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void ToastText(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void launch(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    /**
     * 记录一道题的作答（Intopic/dorecord），登录信息在这里补上
     */
    public void dorecord(Map<String, String> map) {
        // Writes into the caller's map, replacing any student_id or token already in it.
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        // onDoNext is empty, so a success is silent. Only a non-"1" status with a message, or a
        // network failure, shows a toast through BaseSubscriber.
        getHttpService().dorecord(map)
                .compose(this.<BasicModel>apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel model) {
                    }
                });
    }
}
