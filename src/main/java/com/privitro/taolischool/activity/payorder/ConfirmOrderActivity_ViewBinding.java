/*
 * Binds fifteen view fields of a ConfirmOrderActivity by id and routes clicks on four of them to
 * onViewClicked. Each clickable view is also kept in its own field, because unbind() must still
 * remove those listeners after it has nulled the activity's fields. The one-argument constructor
 * uses the activity's decor view as the search root.
 */
package com.privitro.taolischool.activity.payorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  private View constraintAddressClick;

  private View tvOrderPayClick;

  private View llAliClick;

  private View llWxClick;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call it. Each listener passes the clicked view,
   * so the switch in onViewClicked can tell the four apart by id.
   */
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
    target.textView19 = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'textView19'", TextView.class);
    // Clickable views are found untyped first, so the same reference can be cast for the field and
    // also receive the listener. A missing id or wrong type throws, naming both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.constraint_address, "field 'constraintAddress' and method 'onViewClicked'");
    target.constraintAddress = Utils.castView(view, R.id.constraint_address, "field 'constraintAddress'", ConstraintLayout.class);
    constraintAddressClick = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all instances. It
    // drops any click that arrives before the previous one's re-enable has been posted back to the
    // main thread, on any of these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay' and method 'onViewClicked'");
    target.tvOrderPay = Utils.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'", TextView.class);
    tvOrderPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.imgAli = Utils.findRequiredViewAsType(source, R.id.img_ali, "field 'imgAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onViewClicked'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    llAliClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulls the fifteen fields first, then detaches and forgets the four clickable views.
   */
  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Calling unbind() twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderName = null;
    target.textView15 = null;
    target.tvOrderMoney = null;
    target.imageView5 = null;
    target.textView18 = null;
    target.textView19 = null;
    target.constraintAddress = null;
    target.tvOrderPay = null;
    target.textView21 = null;
    target.tvOrderPrice = null;
    target.tvDate = null;
    target.imgAli = null;
    target.llAli = null;
    target.imgWx = null;
    target.llWx = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views no
    // longer point back at the activity.
    constraintAddressClick.setOnClickListener(null);
    constraintAddressClick = null;
    tvOrderPayClick.setOnClickListener(null);
    tvOrderPayClick = null;
    llAliClick.setOnClickListener(null);
    llAliClick = null;
    llWxClick.setOnClickListener(null);
    llWxClick = null;
  }
}
