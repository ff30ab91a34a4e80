/*
 * Shows the given message with two buttons that share one caller-supplied listener; the listener
 * tells cancel from confirm by view id and must dismiss the dialog, because neither click closes
 * it here.
 */
package com.privitro.taolischool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privitro.taolischool.R;

//提示dialog: 消息 + 取消/确定, both buttons report to the listener
public class LoginOutDialog extends Dialog {

    public LoginOutDialog(Context context, String message, View.OnClickListener listener) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_login_out);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
        findViewById(R.id.tv_confirm).setOnClickListener(listener);
    }
}
