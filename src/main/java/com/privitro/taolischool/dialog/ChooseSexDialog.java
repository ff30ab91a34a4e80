/*
 * Builds a dialog whose three option views share one caller-supplied listener; the listener must
 * tell them apart by view id and must dismiss the dialog itself, since no click here closes it.
 */
package com.privitro.taolischool.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.privitro.taolischool.R;

//选择性别dialog：男 / 女 / 保密 的点击交给调用方
public class ChooseSexDialog extends Dialog {

    public ChooseSexDialog(Activity activity, View.OnClickListener listener) {
        super(activity, R.style.CustomDialog);
        setContentView(R.layout.dialog_choose_sex);
        findViewById(R.id.tv_sex_1).setOnClickListener(listener);
        findViewById(R.id.tv_sex_2).setOnClickListener(listener);
        findViewById(R.id.tv_sex_3).setOnClickListener(listener);
    }
}
