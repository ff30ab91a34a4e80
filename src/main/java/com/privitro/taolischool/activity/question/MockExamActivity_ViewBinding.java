/*
 * Connects MockExamActivity's annotated fields to the views in its layout and routes the three
 * clickable views to onViewClicked. The constructor looks up each view by id under the source view
 * and stores it in the activity's field. For each clickable view it also keeps a private
 * reference, so unbind can later remove that view's listener. unbind undoes all of this: it clears
 * the activity reference first, so a second call fails, then nulls every field and detaches the
 * listeners.
 */
package com.privitro.taolischool.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;

public class MockExamActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a repeated unbind is detected.
   */
  private MockExamActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View tvCheckAnswerView;

  private View tvStartExamView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout; setContentView must already have run.
   */
  @UiThread
  public MockExamActivity_ViewBinding(MockExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockExamActivity_ViewBinding(final MockExamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time.
    target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", TextView.class);
    target.tvExamPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_exam_person_num, "field 'tvExamPersonNum'", TextView.class);
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
    target.tvExamQualified = Utils.findRequiredViewAsType(source, R.id.tv_exam_qualified, "field 'tvExamQualified'", TextView.class);
    // Clickable views are looked up untyped first, so the same View can be cast into the field and
    // also given a listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_check_answer, "field 'tvCheckAnswer' and method 'onViewClicked'");
    target.tvCheckAnswer = Utils.castView(view, R.id.tv_check_answer, "field 'tvCheckAnswer'", TextView.class);
    tvCheckAnswerView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_exam, "field 'tvStartExam' and method 'onViewClicked'");
    target.tvStartExam = Utils.castView(view, R.id.tv_start_exam, "field 'tvStartExam'", TextView.class);
    tvStartExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line is stored as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockExamActivity target = this.target;
    // A second unbind throws. The target is cleared before anything else, so every later call sees
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExamTitle = null;
    target.tvExamPersonNum = null;
    target.tvExamTime = null;
    target.tvExamQualified = null;
    target.tvCheckAnswer = null;
    target.tvStartExam = null;
    target.line = null;
    target.ivBack = null;
    target.tvTitle = null;

    // The listeners call back into the captured target, so removing them lets the activity be
    // released even if the views are still referenced.
    tvCheckAnswerView.setOnClickListener(null);
    tvCheckAnswerView = null;
    tvStartExamView.setOnClickListener(null);
    tvStartExamView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
