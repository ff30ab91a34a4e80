/*
 * Connects the activity's annotated fields to views by id, wires the back button to the activity's
 * click method, and clears both again on unbind. Every lookup is required, so a layout missing one
 * of these ids fails at bind time instead of leaving a null field.
 */
package com.privitro.taolischool.activity.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.privitro.taolischool.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private QuestionDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View imgBackView;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * content.
   */
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imgDetailClass = Utils.findRequiredViewAsType(source, R.id.img_detail_class, "field 'imgDetailClass'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // The back button is found once and serves both the field and the click wiring; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debounced clicks forward to onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerSort = Utils.findRequiredViewAsType(source, R.id.recycler_sort, "field 'recyclerSort'", RecyclerView.class);
    target.recyclerItemBank = Utils.findRequiredViewAsType(source, R.id.recycler_item_bank, "field 'recyclerItemBank'", RecyclerView.class);
    target.linearLayout10 = Utils.findRequiredViewAsType(source, R.id.linearLayout10, "field 'linearLayout10'", LinearLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDetailClass = null;
    target.tvClassName = null;
    target.tvClassType = null;
    target.linearLayout = null;
    target.imgBack = null;
    target.llTitle = null;
    target.appBarLayout = null;
    target.recyclerSort = null;
    target.recyclerItemBank = null;
    target.linearLayout10 = null;
    target.coordinator = null;

    // Removing the listener drops its reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
