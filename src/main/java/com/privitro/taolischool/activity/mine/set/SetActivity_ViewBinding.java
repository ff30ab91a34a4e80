/*
 * Shows the settings screen's views in fields of a SetActivity and sends clicks on six rows to its
 * single onViewClicked handler, then undoes all of that on unbind. The constructor finds each view
 * by id under a source view, casts it into the matching target field and keeps its own reference
 * to every clickable row so the listener can be removed later. unbind nulls the target's fields,
 * clears every listener and drops those references. Build one instance per view hierarchy and call
 * unbind at most once, since a second call throws.
 */
package com.privitro.taolischool.activity.mine.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private SetActivity target;

    /**
     * References to the rows that get a click listener; tvVersionCode has no listener, so it is
     * not stored here.
     */
    private View llWifiDownView;
    private View llFeedbackView;
    private View llAboutUsView;
    private View llLoginOutView;
    private View llWriteOffView;
    private View llCheckVersionView;

    public SetActivity_ViewBinding(SetActivity target) {
        // Uses the activity window's decor view as the root, so the lookups search the activity's
        // whole content; the content must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView raises an error carrying this description when the id is missing from
        // the hierarchy, so a layout without this row fails here.
        view = Utils.findRequiredView(source, R.id.ll_wifi_down, "field 'llWifiDown' and method 'onViewClicked'");
        target.llWifiDown = Utils.castView(view, R.id.ll_wifi_down, "field 'llWifiDown'", LinearLayout.class);
        llWifiDownView = view;
        // A debouncing listener drops repeat clicks that come before the previous click has
        // finished. Every row passes the clicked view, so onViewClicked must tell the rows apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
        target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
        llFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
        target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
        llAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Looked up and cast in one call; no listener is attached because this text only displays
        // the version.
        target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_login_out, "field 'llLoginOut' and method 'onViewClicked'");
        target.llLoginOut = Utils.castView(view, R.id.ll_login_out, "field 'llLoginOut'", LinearLayout.class);
        llLoginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_Write_off, "field 'llWriteOff' and method 'onViewClicked'");
        target.llWriteOff = Utils.castView(view, R.id.ll_Write_off, "field 'llWriteOff'", LinearLayout.class);
        llWriteOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check_version, "field 'llCheckVersion' and method 'onViewClicked'");
        target.llCheckVersion = Utils.castView(view, R.id.ll_check_version, "field 'llCheckVersion'", LinearLayout.class);
        llCheckVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        // Copying to a local before nulling the field makes a second unbind fail here rather than
        // null out views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llWifiDown = null;
        target.llFeedback = null;
        target.llAboutUs = null;
        target.tvVersionCode = null;
        target.llLoginOut = null;
        target.llWriteOff = null;
        target.llCheckVersion = null;

        // Removing the listeners releases the anonymous instances that capture target, so the
        // views stop holding a reference to the activity.
        llWifiDownView.setOnClickListener(null);
        llWifiDownView = null;
        llFeedbackView.setOnClickListener(null);
        llFeedbackView = null;
        llAboutUsView.setOnClickListener(null);
        llAboutUsView = null;
        llLoginOutView.setOnClickListener(null);
        llLoginOutView = null;
        llWriteOffView.setOnClickListener(null);
        llWriteOffView = null;
        llCheckVersionView.setOnClickListener(null);
        llCheckVersionView = null;
    }
}
