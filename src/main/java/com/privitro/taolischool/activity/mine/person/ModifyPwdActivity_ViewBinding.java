/*
 * Connects ModifyPwdActivity's six @BindView fields to the views with matching ids and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and
 * ButterKnife.bind(this) in the activity finds this class by its name. findRequiredViewAsType
 * fails with a message built from the given field description if a view is missing or is of
 * another type.
 */
package com.privitro.taolischool.activity.mine.person;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
    private ModifyPwdActivity target;

    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
        this.target = target;

        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.tvConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_confirm_new_pwd, "field 'tvConfirmNewPwd'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ModifyPwdActivity target = this.target;
        // unbind works once: target is cleared first, so a second call throws instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMobile = null;
        target.etCode = null;
        target.etNewPwd = null;
        target.tvConfirmNewPwd = null;
        target.tvConfirm = null;
        target.llRoot = null;
    }
}
