/*
 * Confirmation dialog that shows a given icon and text. The cancel button closes it. The confirm
 * button only runs the listener it was given, so closing the dialog then is left to that listener.
 */
package com.privitro.taolischool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privitro.taolischool.R;

//取消收藏/移除错题 确认dialog
public class CancelDialog extends Dialog {

    /**
     * The confirm button runs onConfirm, which dismisses the dialog itself; the cancel button
     * only dismisses it.
     */
    public CancelDialog(Context context, int icon, String text, View.OnClickListener onConfirm) {
        super(context);
        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.dialog_cancel);
        ((ImageView) findViewById(R.id.img_cancel_icon)).setImageResource(icon);
        ((TextView) findViewById(R.id.tv_cancel_text)).setText(text);
        // The caller's listener is attached as is; the dialog adds no dismiss of its own on
        // confirm.
        findViewById(R.id.tv_cancel_yes).setOnClickListener(onConfirm);
        findViewById(R.id.tv_cancel_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
