/*
 * Builds a share dialog that keeps a title and URL and docks itself to the bottom of the screen at
 * full width whenever it is shown; the caller's listener is attached only to the dismiss image, so
 * closing depends on that listener.
 */
package com.privitro.taolischool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.privitro.taolischool.R;

/**
 * 分享课程的底部弹窗；点击交给调用方处理（img_dismiss 关闭）。
 */
public class ShareClassDialog extends Dialog {
    private String title;
    private String url;

    public ShareClassDialog(Context context, String title, String url, View.OnClickListener listener) {
        super(context, R.style.DialogStyle);
        this.title = title;
        this.url = url;
        setContentView(R.layout.dialog_share_class);
        findViewById(R.id.img_dismiss).setOnClickListener(listener);
    }

    @Override
    public void show() {
        super.show();
        // Each call to show() re-applies bottom gravity and full width to the dialog's window
        // attributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }
}
