/*
 * Connects SearchActivity's annotated fields to the views under a root view and sends clicks on
 * img_back and tv_cancel to onViewClicked. The constructor finds and stores every bound view and
 * gives the two clickable ones debouncing listeners, keeping them in local fields. unbind nulls
 * the target's fields, then removes the two listeners through those kept references. bga_refresh
 * is not handled here because the activity looks it up itself.
 */
package com.privitro.taolischool.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View imgBackView;

  private View tvCancelView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The window's decor view is used as the root, so ids anywhere in the activity's layout
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etSearch is bound by type only, since its listeners are attached in SearchActivity.onCreate.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerSearch'", RecyclerView.class);
    target.recyclerSearchHistory = Utils.findRequiredViewAsType(source, R.id.recycler_search_history, "field 'recyclerSearchHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind twice throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.llHistory = null;
    target.tvNoResult = null;
    target.recyclerSearch = null;
    target.recyclerSearchHistory = null;

    // The kept references are needed here because the target's fields were nulled just above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
