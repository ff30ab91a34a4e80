/*
 * Connects a FeedBackClassActivity to its layout. The constructor stores the question list and the
 * submit button in the activity's fields and sends debounced taps on the button to onViewClicked.
 * unbind clears both fields and removes the listener, and a second call throws.
 */
package com.privitro.taolischool.activity.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;

public class FeedBackClassActivity_ViewBinding implements Unbinder {
  private FeedBackClassActivity target;

  private View tvSubmitView;

  public FeedBackClassActivity_ViewBinding(FeedBackClassActivity target) {
    // The decor view is searched, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackClassActivity_ViewBinding(final FeedBackClassActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // One required lookup serves both the field and the click handler. castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Kept so unbind can detach the listener after the activity's field has been cleared.
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
