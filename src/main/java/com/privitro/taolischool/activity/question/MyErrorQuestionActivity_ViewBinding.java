/*
 * Connects MyErrorQuestionActivity's four view fields to its layout by id and nulls them on
 * unbind. No listeners are attached here; the activity sets up its own clicks in code.
 */
package com.privitro.taolischool.activity.question;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;
import com.privitro.taolischool.view.NullView;

public class MyErrorQuestionActivity_ViewBinding implements Unbinder {
  private MyErrorQuestionActivity target;

  @UiThread
  public MyErrorQuestionActivity_ViewBinding(MyErrorQuestionActivity target) {
    // Searches under the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyErrorQuestionActivity_ViewBinding(MyErrorQuestionActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.recyclerError = Utils.findRequiredViewAsType(source, R.id.recycler_error, "field 'recyclerError'", RecyclerView.class);
    target.tvErrorAd = Utils.findRequiredViewAsType(source, R.id.tv_error_ad, "field 'tvErrorAd'", TextView.class);
    target.tvErrorStudy = Utils.findRequiredViewAsType(source, R.id.tv_error_study, "field 'tvErrorStudy'", TextView.class);
    target.nullview = Utils.findRequiredViewAsType(source, R.id.nullview, "field 'nullview'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyErrorQuestionActivity target = this.target;
    // A second unbind throws; the target is cleared first, so every later call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerError = null;
    target.tvErrorAd = null;
    target.tvErrorStudy = null;
    target.nullview = null;
  }
}
