/*
 * Connects the profile activity's fields to its layout. It finds each row, the avatar and the text
 * views under the given root, stores them in the activity, and routes clicks on the eight rows to
 * onViewClicked. It keeps its own reference to each clickable row so unbind can remove the
 * listeners after clearing the activity's fields. The one-argument constructor uses the window's
 * decor view as the root, so it can only find the views after the content view has been set.
 */
package com.privitro.taolischool.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonMsgActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null afterwards, which marks the binding as cleared.
   */
  private PersonMsgActivity target;

  /**
   * The row views are kept here as well as in the activity because unbind nulls the activity's
   * fields first and still needs the views to detach their listeners.
   */
  private View llUserImageView;

  private View llUserNameView;

  private View llUserSexView;

  private View llUserSignView;

  private View llUserPhoneView;

  private View llTestView;

  private View llModifyPwdView;

  private View llAddressView;

  @UiThread
  public PersonMsgActivity_ViewBinding(PersonMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonMsgActivity_ViewBinding(final PersonMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and castView then throws if the
    // view is not a LinearLayout. The message names both the field and the click method, so a
    // missing id points at both.
    view = Utils.findRequiredView(source, R.id.ll_user_image, "field 'llUserImage' and method 'onViewClicked'");
    target.llUserImage = Utils.castView(view, R.id.ll_user_image, "field 'llUserImage'", LinearLayout.class);
    llUserImageView = view;
    // Debounced listener: a second tap that arrives before the first click has been handled is
    // dropped, so a quick double tap on a row opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards to the same method, which tells the rows apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_name, "field 'llUserName' and method 'onViewClicked'");
    target.llUserName = Utils.castView(view, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    llUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_sex, "field 'llUserSex' and method 'onViewClicked'");
    target.llUserSex = Utils.castView(view, R.id.ll_user_sex, "field 'llUserSex'", LinearLayout.class);
    llUserSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_sign, "field 'llUserSign' and method 'onViewClicked'");
    target.llUserSign = Utils.castView(view, R.id.ll_user_sign, "field 'llUserSign'", LinearLayout.class);
    llUserSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_phone, "field 'llUserPhone' and method 'onViewClicked'");
    target.llUserPhone = Utils.castView(view, R.id.ll_user_phone, "field 'llUserPhone'", LinearLayout.class);
    llUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test, "field 'llTest' and method 'onViewClicked'");
    target.llTest = Utils.castView(view, R.id.ll_test, "field 'llTest'", LinearLayout.class);
    llTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_pwd, "field 'llModifyPwd' and method 'onViewClicked'");
    target.llModifyPwd = Utils.castView(view, R.id.ll_modify_pwd, "field 'llModifyPwd'", LinearLayout.class);
    llModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only display data and have no listener, so each is found and cast in one call.
    target.imgPerson = Utils.findRequiredViewAsType(source, R.id.img_person, "field 'imgPerson'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvSubjectTest = Utils.findRequiredViewAsType(source, R.id.tv_subject_test, "field 'tvSubjectTest'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonMsgActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUserImage = null;
    target.llUserName = null;
    target.llUserSex = null;
    target.llUserSign = null;
    target.llUserPhone = null;
    target.llTest = null;
    target.llModifyPwd = null;
    target.llAddress = null;
    target.imgPerson = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvSignature = null;
    target.tvMobile = null;
    target.tvSubjectTest = null;

    // Detaching the listeners drops their hold on the activity, which each anonymous listener
    // captures through target.
    llUserImageView.setOnClickListener(null);
    llUserImageView = null;
    llUserNameView.setOnClickListener(null);
    llUserNameView = null;
    llUserSexView.setOnClickListener(null);
    llUserSexView = null;
    llUserSignView.setOnClickListener(null);
    llUserSignView = null;
    llUserPhoneView.setOnClickListener(null);
    llUserPhoneView = null;
    llTestView.setOnClickListener(null);
    llTestView = null;
    llModifyPwdView.setOnClickListener(null);
    llModifyPwdView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
