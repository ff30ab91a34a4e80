/*
 * Observer base for requests. It can show a LoadingDialog while the request runs and closes it on
 * the first result, error or completion. A result that is a BasicModel is routed by its status
 * field. Any other type goes straight to onDoNext.
 */
package com.privitro.taolischool.common.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.privitro.taolischool.TaoLiSchoolApp;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.util.ToastHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求回调：status 为 "1" 时交给 onDoNext，其余状态交给 onResultError；可选显示加载框
 */
public abstract class BaseSubscriber<T> implements Observer<T> {

    /**
     * Null unless the second constructor was given showLoading true; every dialog call checks for
     * that.
     */
    private LoadingDialog mLoadingDialog;

    public BaseSubscriber() {
    }

    public BaseSubscriber(Context context, boolean showLoading) {
        if (showLoading) mLoadingDialog = new LoadingDialog(context);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mLoadingDialog != null) {
            // Back closes the dialog and drops the request.
            mLoadingDialog.setOnCancelListener(dialog -> d.dispose());
            mLoadingDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        // Closed before routing, so the dialog disappears whether the status means success or
        // error.
        dismissLoading();
        if (t instanceof BasicModel) {
            BasicModel model = (BasicModel) t;
            // The string literal comes first, so a null status is not an error here and is sent to
            // onResultError. For example, status "0" with msg "expired" makes a toast saying
            // "expired".
            if ("1".equals(model.getStatus())) {
                onDoNext(t);
            } else {
                onResultError(model.getStatus(), model.getMsg());
            }
        } else {
            onDoNext(t);
        }
    }

    protected abstract void onDoNext(T t);

    protected void onResultError(String code, String msg) {
        // The application context is used, so the toast still shows after the page has closed; an
        // empty or null msg shows nothing.
        if (!TextUtils.isEmpty(msg)) ToastHelper.showToast(TaoLiSchoolApp.get(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        Log.e(BaseActivity.TAG, "request failed", e);
        // Every transport failure gets the same generic toast; the cause only reaches the log.
        ToastHelper.showToast(TaoLiSchoolApp.get(), "网络异常，请稍后重试", Toast.LENGTH_SHORT);
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        // The isShowing check stops a second dismiss when onNext is followed by onComplete.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }
}
