/*
 * Connects WelcomeActivity's four views to its fields and routes clicks on tv_skip, iv_start and
 * tv_go_page to onViewClicked. Each clickable view is kept in its own field so unbind can detach
 * its listener later; tv_version gets no click handler. A lookup throws an exception when a
 * required id is missing or its view has the wrong type.
 */
package com.privitro.taolischool.activity.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View tvSkipView;
  private View ivStartView;
  private View tvGoPageView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Searches from the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    ivStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_page, "field 'tvGoPage' and method 'onViewClicked'");
    target.tvGoPage = Utils.castView(view, R.id.tv_go_page, "field 'tvGoPage'", TextView.class);
    tvGoPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkip = null;
    target.ivStart = null;
    target.tvVersion = null;
    target.tvGoPage = null;

    // Listeners are detached as well as fields cleared, because each listener holds the final
    // target and would otherwise keep calling onViewClicked on an activity whose view fields are
    // now null.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    ivStartView.setOnClickListener(null);
    ivStartView = null;
    tvGoPageView.setOnClickListener(null);
    tvGoPageView = null;
  }
}
