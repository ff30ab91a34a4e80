/*
 * Connects TestPaperReportActivity's annotated fields to the views under a root view and sends
 * clicks on four of them to onViewClicked. The constructor looks up each id, casts it to the
 * field's type and stores it in the target. For the clickable ones it also keeps the view in a
 * local field and attaches a listener. unbind undoes this in two steps: it nulls the target's
 * fields, then detaches the listeners through the kept references.
 */
package com.privitro.taolischool.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;

/**
 * Implements ButterKnife's Unbinder, so the object returned by ButterKnife.bind can later release
 * the views.
 */
public class TestPaperReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private TestPaperReportActivity target;

  /**
   * The kept view references exist only so unbind can remove listeners after the target's own
   * fields are nulled.
   */
  private View textView27View;

  private View tvShareReportView;

  private View tvContinueStudyView;

  private View ivBackView;

  public TestPaperReportActivity_ViewBinding(TestPaperReportActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's inflated layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TestPaperReportActivity_ViewBinding(final TestPaperReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message built from the description string when the id is
    // absent or has another type.
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWorryCount = Utils.findRequiredViewAsType(source, R.id.tv_worry_count, "field 'tvWorryCount'", TextView.class);
    target.tvWriteCount = Utils.findRequiredViewAsType(source, R.id.tv_write_count, "field 'tvWriteCount'", TextView.class);
    // Clickable views are found and cast in two steps because the raw view is also kept and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.textView27, "field 'textView27' and method 'onViewClicked'");
    target.textView27 = Utils.castView(view, R.id.textView27, "field 'textView27'", TextView.class);
    textView27View = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to the
    // target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_report, "field 'tvShareReport' and method 'onViewClicked'");
    target.tvShareReport = Utils.castView(view, R.id.tv_share_report, "field 'tvShareReport'", TextView.class);
    tvShareReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_study, "field 'tvContinueStudy' and method 'onViewClicked'");
    target.tvContinueStudy = Utils.castView(view, R.id.tv_continue_study, "field 'tvContinueStudy'", TextView.class);
    tvContinueStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoCount = Utils.findRequiredViewAsType(source, R.id.tv_do_count, "field 'tvDoCount'", TextView.class);
  }

  @Override
  public void unbind() {
    TestPaperReportActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccuracy = null;
    target.tvTime = null;
    target.tvWorryCount = null;
    target.tvWriteCount = null;
    target.textView27 = null;
    target.tvShareReport = null;
    target.tvContinueStudy = null;
    target.iv_back = null;
    target.tvDoCount = null;

    // Listeners are removed through the kept views because the target's fields have just been set
    // to null.
    textView27View.setOnClickListener(null);
    textView27View = null;
    tvShareReportView.setOnClickListener(null);
    tvShareReportView = null;
    tvContinueStudyView.setOnClickListener(null);
    tvContinueStudyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
