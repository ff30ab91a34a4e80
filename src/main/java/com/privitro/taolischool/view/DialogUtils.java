/*
 * A Dialog in the given theme whose whole content is a spinning ProgressBar. Callers decide when
 * to show and dismiss it.
 */
package com.privitro.taolischool.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class DialogUtils extends Dialog {

    public DialogUtils(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
    }
}
