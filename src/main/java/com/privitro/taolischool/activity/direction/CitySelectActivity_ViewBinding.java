/*
 * Connects CitySelectActivity's six view fields to views found by id, and routes clicks on the
 * back, next and finish views to its onViewClicked. The three clickable views are also kept in
 * fields of their own, so unbind can detach their listeners. unbind nulls the target's fields,
 * removes those listeners, and may run only once.
 */
package com.privitro.taolischool.activity.direction;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;

public class CitySelectActivity_ViewBinding implements Unbinder {
  private CitySelectActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View imgBackView;

  private View imgNextBackView;

  private View tvFinshView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set.
   */
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split so the raw View stays available for the listener, as well
    // as being cast into the field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after handling
    // one. Rapid repeated taps therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all three views and switches on the view id.
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable are looked up and cast in one step.
    target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvWebTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_next_back, "field 'imgNextBack' and method 'onViewClicked'");
    target.imgNextBack = Utils.castView(view, R.id.img_next_back, "field 'imgNextBack'", ImageView.class);
    imgNextBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_finsh, "field 'tvFinsh' and method 'onViewClicked'");
    target.tvFinsh = Utils.castView(view, R.id.tv_finsh, "field 'tvFinsh'", TextView.class);
    tvFinshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CitySelectActivity target = this.target;
    // A second call fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvWebTitle = null;
    target.imgNextBack = null;
    target.rlTitle = null;
    target.rvCity = null;
    target.tvFinsh = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgNextBackView.setOnClickListener(null);
    imgNextBackView = null;
    tvFinshView.setOnClickListener(null);
    tvFinshView = null;
  }
}
