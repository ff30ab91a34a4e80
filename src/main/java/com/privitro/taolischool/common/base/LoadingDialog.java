/*
 * Dialog with the CustomDialog style shown while a request runs. A touch outside does not close
 * it, but Back still cancels it, and BaseSubscriber disposes the request on cancel.
 */
package com.privitro.taolischool.common.base;

import android.content.Context;

import com.privitro.taolischool.R;
import com.privitro.taolischool.view.DialogUtils;

/**
 * 加载中对话框（请求进行中）
 */
public class LoadingDialog extends DialogUtils {

    public LoadingDialog(Context context) {
        super(context, R.style.CustomDialog);
        setCanceledOnTouchOutside(false);
    }
}
