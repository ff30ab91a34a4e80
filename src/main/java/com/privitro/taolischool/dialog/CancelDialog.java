package com.privitro.taolischool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privitro.taolischool.R;

//取消确认dialog：图标 + 文字，确定交给调用方，取消只关闭
public class CancelDialog extends Dialog {

    public CancelDialog(Context context, int icon, String text, View.OnClickListener onConfirm) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_cancel);
        ((ImageView) findViewById(R.id.img_icon)).setImageResource(icon);
        ((TextView) findViewById(R.id.tv_text)).setText(text);
        findViewById(R.id.tv_confirm).setOnClickListener(onConfirm);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
