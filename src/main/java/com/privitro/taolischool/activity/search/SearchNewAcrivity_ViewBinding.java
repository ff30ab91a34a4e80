/*
 * Binds SearchNewAcrivity's view fields to its layout and wires the search icon to onViewClicked.
 * Lookups go through Utils, which fails when an id is missing or the view has another type. The
 * riv_search view is also kept in rivSearchView so unbind can remove its listener. unbind clears
 * all eight fields and the target, so a second call throws IllegalStateException.
 */
package com.privitro.taolischool.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchNewAcrivity_ViewBinding implements Unbinder {
  private SearchNewAcrivity target;

  /**
   * Kept separately because unbind nulls the target's rivSearch field, yet still needs this view
   * to drop the listener.
   */
  private View rivSearchView;

  public SearchNewAcrivity_ViewBinding(SearchNewAcrivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchNewAcrivity_ViewBinding(final SearchNewAcrivity target, View source) {
    this.target = target;

    target.etSeacher = Utils.findRequiredViewAsType(source, R.id.et_seacher, "field 'etSeacher'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    View view;
    // Found once as a plain View, then cast for the field. The same instance gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.riv_search, "field 'rivSearch' and method 'onViewClicked'");
    target.rivSearch = Utils.castView(view, R.id.riv_search, "field 'rivSearch'", RoundedImageView.class);
    rivSearchView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled, so quick taps on the icon start one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerSearchHistory = Utils.findRequiredViewAsType(source, R.id.recycler_search_history, "field 'recyclerSearchHistory'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchNewAcrivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSeacher = null;
    target.tvSearch = null;
    target.rivSearch = null;
    target.recyclerSearchHistory = null;
    target.llHistory = null;
    target.tvNoResult = null;
    target.recycler = null;
    target.refresh = null;

    // Removes the click listener so the view no longer holds the activity through it.
    rivSearchView.setOnClickListener(null);
    rivSearchView = null;
  }
}
