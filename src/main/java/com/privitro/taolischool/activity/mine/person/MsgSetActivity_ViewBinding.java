/*
 * Binds MsgSetActivity's four TextView fields and routes clicks on the specialty, undergraduate
 * and submit views to onViewClicked, which tells them apart by view id. tvProvince is only bound
 * here, and its click listener is set in the activity itself. The three clickable views are kept
 * in fields so unbind can remove their listeners as well as clearing the activity's fields.
 */
package com.privitro.taolischool.activity.mine.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;

public class MsgSetActivity_ViewBinding implements Unbinder {
    private MsgSetActivity target;

    private View specialtyClickView;
    private View undergraduateClickView;
    private View submitClickView;

    public MsgSetActivity_ViewBinding(MsgSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MsgSetActivity_ViewBinding(final MsgSetActivity target, View source) {
        this.target = target;

        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
        View view;
        // One lookup serves both the field and the click listener. castView then checks that the
        // view is a TextView, and the description names both uses for the error raised if the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.tv_specialty, "field 'tvSpecialty' and method 'onViewClicked'");
        target.tvSpecialty = Utils.castView(view, R.id.tv_specialty, "field 'tvSpecialty'", TextView.class);
        specialtyClickView = view;
        // DebouncingOnClickListener drops taps that follow too closely on another, so a quick
        // double tap on submit produces one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_undergraduate, "field 'tvUndergraduate' and method 'onViewClicked'");
        target.tvUndergraduate = Utils.castView(view, R.id.tv_undergraduate, "field 'tvUndergraduate'", TextView.class);
        undergraduateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MsgSetActivity target = this.target;
        // Throws on a second call, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProvince = null;
        target.tvSpecialty = null;
        target.tvUndergraduate = null;
        target.tvSubmit = null;

        // Removing the listeners stops later taps from reaching the activity through the target
        // captured in each listener.
        specialtyClickView.setOnClickListener(null);
        specialtyClickView = null;
        undergraduateClickView.setOnClickListener(null);
        undergraduateClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
