/*
 * Connects the province screen's layout to DirectionSelectActivity. The constructor looks up each
 * view by id under a root view, casts it and stores it in the activity's field. Clicks on both
 * images go to onViewClicked. unbind later nulls those fields and removes the two click listeners.
 * It may run only once per binding.
 */
package com.privitro.taolischool.activity.direction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;

public class DirectionSelectActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets it to null and uses that null to reject a second call.
   */
  private DirectionSelectActivity target;

  /**
   * Raw view kept apart from the activity's field so unbind can still reach it to remove the
   * listener after the field is nulled.
   */
  private View imgBackView;

  private View imgNextBackView;

  public DirectionSelectActivity_ViewBinding(DirectionSelectActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public DirectionSelectActivity_ViewBinding(final DirectionSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, when the id is absent under the
    // source view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a second click arriving right after the first, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both images share this one handler, which tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvWebTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_next_back, "field 'imgNextBack' and method 'onViewClicked'");
    target.imgNextBack = Utils.castView(view, R.id.img_next_back, "field 'imgNextBack'", ImageView.class);
    imgNextBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvDirection = Utils.findRequiredViewAsType(source, R.id.rv_direction, "field 'rvDirection'", RecyclerView.class);
    target.rvSchool = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'rvSchool'", RecyclerView.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DirectionSelectActivity target = this.target;
    // A repeated unbind throws here instead of failing later on already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvWebTitle = null;
    target.imgNextBack = null;
    target.rvDirection = null;
    target.rvSchool = null;
    target.rvSubject = null;

    // Each anonymous listener holds the activity, so removing it lets the views stop referencing
    // that activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgNextBackView.setOnClickListener(null);
    imgNextBackView = null;
  }
}
