/*
 * Binds ProvinceSelectActivity's views to its fields by id and sends clicks on the back and next
 * images to onViewClicked. The constructor does all lookups and listener setup. unbind undoes it
 * and throws if called again on the same binding.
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

public class ProvinceSelectActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the binding as already released.
   */
  private ProvinceSelectActivity target;

  /**
   * Stored so unbind can detach the listener once the activity's imgBack field is cleared.
   */
  private View imgBackView;

  private View imgNextBackView;

  public ProvinceSelectActivity_ViewBinding(ProvinceSelectActivity target) {
    // Lookups start at the decor view, which is why the activity calls ButterKnife.bind only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ProvinceSelectActivity_ViewBinding(final ProvinceSelectActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming imgBack and onViewClicked when img_back is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener suppresses a click that follows another in quick succession, so a
    // double tap cannot open CitySelectActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // The three lists are required views, so a layout lacking any of these ids fails here at bind
    // time.
    target.rvAg = Utils.findRequiredViewAsType(source, R.id.rv_ag, "field 'rvAg'", RecyclerView.class);
    target.rvHq = Utils.findRequiredViewAsType(source, R.id.rv_hq, "field 'rvHq'", RecyclerView.class);
    target.rvSz = Utils.findRequiredViewAsType(source, R.id.rv_sz, "field 'rvSz'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProvinceSelectActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvWebTitle = null;
    target.imgNextBack = null;
    target.rvAg = null;
    target.rvHq = null;
    target.rvSz = null;

    // Detaching the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgNextBackView.setOnClickListener(null);
    imgNextBackView = null;
  }
}
