/*
 * Connects a ClassQuestionActivity to its layout. The constructor finds the search box, the
 * question list and the ask box under a root view and stores them in the activity's fields. It
 * also sends debounced taps on the ask button to the activity's onViewClicked. unbind clears those
 * fields and the listener, and it may run only once per binding.
 */
package com.privitro.taolischool.activity.detail;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;

public class ClassQuestionActivity_ViewBinding implements Unbinder {
  private ClassQuestionActivity target;

  private View tvQuestView;

  public ClassQuestionActivity_ViewBinding(ClassQuestionActivity target) {
    // Searching from the window's decor view means the activity's content view must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ClassQuestionActivity_ViewBinding(final ClassQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerClassQuestion = Utils.findRequiredViewAsType(source, R.id.recycler_class_question, "field 'recyclerClassQuestion'", RecyclerView.class);
    target.etAskToTeacher = Utils.findRequiredViewAsType(source, R.id.et_ask_to_teacher, "field 'etAskToTeacher'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_quest, "method 'onViewClicked'");
    // The tapped view is kept here because the activity holds no field for it, and unbind needs it
    // to detach the listener.
    tvQuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassQuestionActivity target = this.target;
    // A second unbind fails here because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerClassQuestion = null;
    target.etAskToTeacher = null;

    tvQuestView.setOnClickListener(null);
    tvQuestView = null;
  }
}
