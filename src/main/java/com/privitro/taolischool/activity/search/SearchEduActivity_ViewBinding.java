/*
 * Connects SearchEduActivity's view fields to the views in its layout and later detaches them. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * under the given root and assigns the typed view, and Utils fails if an id is missing or has
 * another type. unbind nulls every field and the stored target.
 */
package com.privitro.taolischool.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.privitro.taolischool.R;

public class SearchEduActivity_ViewBinding implements Unbinder {
  private SearchEduActivity target;

  public SearchEduActivity_ViewBinding(SearchEduActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchEduActivity_ViewBinding(SearchEduActivity target, View source) {
    this.target = target;

    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
    target.vpEdu = Utils.findRequiredViewAsType(source, R.id.vp_edu, "field 'vpEdu'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchEduActivity target = this.target;
    // A null target means the bindings were already released, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.slidingTab = null;
    target.vpEdu = null;
  }
}
