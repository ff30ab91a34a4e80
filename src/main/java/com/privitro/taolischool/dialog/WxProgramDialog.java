/*
 * Builds a two-button prompt that handles its own clicks: both buttons dismiss the dialog, and the
 * open button then calls toWxProgram on the static MainActivity.activity reference.
 */
package com.privitro.taolischool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.MainActivity;

/**
 * "添加我们" prompt: opens the WeChat mini program through MainActivity, or closes.
 */
public class WxProgramDialog extends Dialog {

    public WxProgramDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_wx_program);
        findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the jump so the dialog is not left over the activity;
                // MainActivity.activity must be set by the time this is clicked.
                dismiss();
                MainActivity.activity.toWxProgram();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
