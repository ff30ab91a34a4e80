/*
 * Connects CollageActivity's seven view fields to views found by id, and later clears them. The
 * one-argument constructor searches the activity window's decor view, while the two-argument form
 * searches any root it is given. unbind nulls both the target and its fields, and it may run only
 * once.
 */
package com.privitro.taolischool.activity.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.privitro.taolischool.R;

public class CollageActivity_ViewBinding implements Unbinder {
  private CollageActivity target;

  public CollageActivity_ViewBinding(CollageActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CollageActivity_ViewBinding(CollageActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not an ImageView. The quoted text names the field
    // in that error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerSubject = Utils.findRequiredViewAsType(source, R.id.recycler_subject, "field 'recyclerSubject'", RecyclerView.class);
    target.recyclerMajor = Utils.findRequiredViewAsType(source, R.id.recycler_major, "field 'recyclerMajor'", RecyclerView.class);
    target.linearLayout10 = Utils.findRequiredViewAsType(source, R.id.linearLayout10, "field 'linearLayout10'", LinearLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first, so the field can be nulled before the view fields are
    // cleared through the local.
    CollageActivity target = this.target;
    // A second call fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.llTitle = null;
    target.appBarLayout = null;
    target.recyclerSubject = null;
    target.recyclerMajor = null;
    target.linearLayout10 = null;
    target.coordinator = null;
  }
}
