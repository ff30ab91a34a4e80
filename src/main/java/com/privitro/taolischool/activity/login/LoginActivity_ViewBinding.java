/*
 * Connects LoginActivity's view fields to the views in its layout and routes clicks on the agree
 * icon and the login button to target.onViewClicked. The constructor looks up each view by id
 * inside the source view and stores it on the activity. unbind reverses this by nulling every
 * field and detaching both click listeners. The two clicked views are kept here because unbind
 * still needs them after the activity fields are cleared.
 */
package com.privitro.taolischool.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.privitro.taolischool.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View imgAgreeView;
  private View tvLoginView;

  /**
   * Uses the window's decor view as the root, so every id is searched for across the whole
   * activity window.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.imgLoginBg = Utils.findRequiredViewAsType(source, R.id.img_login_bg, "field 'imgLoginBg'", ImageView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_loginPhone, "field 'etLoginPhone'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.tvLoginExplain = Utils.findRequiredViewAsType(source, R.id.tv_login_explain, "field 'tvLoginExplain'", TextView.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.tabLogin = Utils.findRequiredViewAsType(source, R.id.tab_login, "field 'tabLogin'", CommonTabLayout.class);
    // img_agree is found once and used both for the imgAgree field and as the click source; the
    // description string names both uses for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.img_agree, "field 'imgAgree' and method 'onViewClicked'");
    target.imgAgree = Utils.castView(view, R.id.img_agree, "field 'imgAgree'", ImageView.class);
    imgAgreeView = view;
    // The listener passes the clicked view on, so onViewClicked can tell the agree icon from the
    // login button by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUserRules = Utils.findRequiredViewAsType(source, R.id.tv_userRules, "field 'tvUserRules'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently succeeding, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLoginBg = null;
    target.llLogin = null;
    target.etLoginPhone = null;
    target.editPwd = null;
    target.tvLoginExplain = null;
    target.llPwd = null;
    target.etCode = null;
    target.llCode = null;
    target.tabLogin = null;
    target.imgAgree = null;
    target.tvUserRules = null;
    target.tvLogin = null;
    target.rlRoot = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity they captured.
    imgAgreeView.setOnClickListener(null);
    imgAgreeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
