/*
 * Fills TestCatalogActivity's two text views, two plain views and two recyclers from its layout;
 * unbind nulls all six fields.
 */
package com.privitro.taolischool.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;

public class TestCatalogActivity_ViewBinding implements Unbinder {
  private TestCatalogActivity target;

  /**
   * Binds against the activity's decor view, so ids anywhere in the window are found.
   */
  public TestCatalogActivity_ViewBinding(TestCatalogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestCatalogActivity_ViewBinding(TestCatalogActivity target, View source) {
    this.target = target;

    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    // view and view2 are bound as plain View, so no type check is made for them.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    // Both recyclers are bound by their own ids and checked to be RecyclerView.
    target.recyclerClassCart1 = Utils.findRequiredViewAsType(source, R.id.recycler_class_cart1, "field 'recyclerClassCart1'", RecyclerView.class);
    target.recyclerClassCart2 = Utils.findRequiredViewAsType(source, R.id.recycler_class_cart2, "field 'recyclerClassCart2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing it, so the fields can still be nulled; a second
    // call throws.
    TestCatalogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView5 = null;
    target.view = null;
    target.textView6 = null;
    target.view2 = null;
    target.recyclerClassCart1 = null;
    target.recyclerClassCart2 = null;
  }
}
