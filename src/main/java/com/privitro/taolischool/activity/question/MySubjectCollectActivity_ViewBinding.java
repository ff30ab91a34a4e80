/*
 * Binds MySubjectCollectActivity's list and empty-state view by id and nulls them on unbind; no
 * listeners are attached.
 */
package com.privitro.taolischool.activity.question;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;
import com.privitro.taolischool.view.NullView;

public class MySubjectCollectActivity_ViewBinding implements Unbinder {
  private MySubjectCollectActivity target;

  @UiThread
  public MySubjectCollectActivity_ViewBinding(MySubjectCollectActivity target) {
    // Looks up ids under the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubjectCollectActivity_ViewBinding(MySubjectCollectActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not of the expected type.
    target.recyclerCollect = Utils.findRequiredViewAsType(source, R.id.recycler_collect, "field 'recyclerCollect'", RecyclerView.class);
    target.nullview = Utils.findRequiredViewAsType(source, R.id.nullview, "field 'nullview'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubjectCollectActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCollect = null;
    target.nullview = null;
  }
}
