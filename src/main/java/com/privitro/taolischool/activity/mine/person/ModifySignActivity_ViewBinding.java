/*
 * Binds ModifySignActivity's signature field, character counter and confirm button to the views
 * with those ids, searching the decor view when no source view is given, and clears the three
 * fields again in unbind.
 */
package com.privitro.taolischool.activity.mine.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;

public class ModifySignActivity_ViewBinding implements Unbinder {
    private ModifySignActivity target;

    public ModifySignActivity_ViewBinding(ModifySignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifySignActivity_ViewBinding(ModifySignActivity target, View source) {
        this.target = target;

        target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
        target.tvNumByte = Utils.findRequiredViewAsType(source, R.id.tv_num_byte, "field 'tvNumByte'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        ModifySignActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSignature = null;
        target.tvNumByte = null;
        target.tvConfirm = null;
    }
}
