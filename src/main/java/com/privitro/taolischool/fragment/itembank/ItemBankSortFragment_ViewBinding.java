/*
 * Binds the cardView and appBarLayout fields of ItemBankSortFragment by id from the inflated view.
 * findRequiredViewAsType fails when a view is missing or has the wrong type. unbind clears both
 * fields.
 */
package com.privitro.taolischool.fragment.itembank;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.privitro.taolischool.R;

public class ItemBankSortFragment_ViewBinding implements Unbinder {
  private ItemBankSortFragment target;

  public ItemBankSortFragment_ViewBinding(ItemBankSortFragment target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ItemBankSortFragment target = this.target;
    // Clearing target makes a second unbind throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.appBarLayout = null;
  }
}
