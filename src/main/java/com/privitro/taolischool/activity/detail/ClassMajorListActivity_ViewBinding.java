/*
 * Connects ClassMajorListActivity's title bar, list and refresh layout to views found by id under
 * a source view. unbind clears them, and a second call to unbind throws. There are no click
 * listeners, so no views are kept for unbinding.
 */
package com.privitro.taolischool.activity.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;
import com.privitro.taolischool.common.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassMajorListActivity_ViewBinding implements Unbinder {
  private ClassMajorListActivity target;

  /**
   * Searches the activity's decor view, so call this only after the activity's layout has been
   * set.
   */
  public ClassMajorListActivity_ViewBinding(ClassMajorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassMajorListActivity_ViewBinding(ClassMajorListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.recyclerClass = Utils.findRequiredViewAsType(source, R.id.recycler_class, "field 'recyclerClass'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassMajorListActivity target = this.target;
    // The target is cleared before the fields, so only the first call to unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerClass = null;
    target.refresh = null;
  }
}
