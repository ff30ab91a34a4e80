/*
 * Connects the fields of a ClassDetailActivity to views found by id under a source view, and wires
 * ten of them to the activity's onViewClicked. The constructor does every lookup. A required view
 * that is missing, or of the wrong type, makes ButterKnife's Utils throw, with the quoted field
 * name in the message. Each clickable view is also kept in a private field of this binding. unbind
 * can then detach its listener after the activity's own fields have been set to null. unbind may
 * be called only once per binding.
 */
package com.privitro.taolischool.activity.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.privitro.taolischool.R;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  private ClassDetailActivity target;

  /**
   * These ten fields hold the raw clickable views for unbind alone. The activity's typed fields
   * are cleared first, so this is the only way left to reach the views and remove their listeners.
   */
  private View llToChatView;

  private View tvSignUpView;

  private View imgBackView;

  private View imgShareView;

  private View llAllChooseView;

  private View tvConfirmDownView;

  private View tvCancelDownView;

  private View imgCollView;

  private View ivCustormView;

  private View imgItemBankView;

  /**
   * Uses the activity's decor view as the search root. The ids are found only once the activity's
   * layout has been set, otherwise the first required lookup throws.
   */
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order. If any lookup throws, the fields bound so far stay set and no listener
   * after that point is attached.
   */
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    // Temporary that holds each clickable view long enough to cast it into the activity's field
    // and to keep it for unbinding.
    View view;
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassHour = Utils.findRequiredViewAsType(source, R.id.tv_class_hour, "field 'tvClassHour'", TextView.class);
    target.tvClassTeacher = Utils.findRequiredViewAsType(source, R.id.tv_class_teacher, "field 'tvClassTeacher'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", CommonTabLayout.class);
    target.viewpagerClass = Utils.findRequiredViewAsType(source, R.id.viewpager_class, "field 'viewpagerClass'", ViewPager.class);
    target.linearLayout10 = Utils.findRequiredViewAsType(source, R.id.linearLayout10, "field 'linearLayout10'", LinearLayout.class);
    target.flexLabel = Utils.findRequiredViewAsType(source, R.id.flex_label, "field 'flexLabel'", FlexboxLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // Looks up the view and casts it as two separate steps, so the untyped View can be stored in
    // llToChatView. castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_to_chat, "field 'llToChat' and method 'onViewClicked'");
    target.llToChat = Utils.castView(view, R.id.ll_to_chat, "field 'llToChat'", LinearLayout.class);
    llToChatView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being dispatched, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call this same method, so onViewClicked has to tell the views apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onViewClicked'");
    target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    tvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgDetailClass = Utils.findRequiredViewAsType(source, R.id.img_detail_class, "field 'imgDetailClass'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llStartNow = Utils.findRequiredViewAsType(source, R.id.ll_start_now, "field 'llStartNow'", LinearLayout.class);
    target.imgChooseAll = Utils.findRequiredViewAsType(source, R.id.img_choose_all, "field 'imgChooseAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_choose, "field 'llAllChoose' and method 'onViewClicked'");
    target.llAllChoose = Utils.castView(view, R.id.ll_all_choose, "field 'llAllChoose'", LinearLayout.class);
    llAllChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_down, "field 'tvConfirmDown' and method 'onViewClicked'");
    target.tvConfirmDown = Utils.castView(view, R.id.tv_confirm_down, "field 'tvConfirmDown'", TextView.class);
    tvConfirmDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_down, "field 'tvCancelDown' and method 'onViewClicked'");
    target.tvCancelDown = Utils.castView(view, R.id.tv_cancel_down, "field 'tvCancelDown'", TextView.class);
    tvCancelDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constraintDown = Utils.findRequiredViewAsType(source, R.id.constraint_down, "field 'constraintDown'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.img_coll, "field 'imgColl' and method 'onViewClicked'");
    target.imgColl = Utils.castView(view, R.id.img_coll, "field 'imgColl'", ImageView.class);
    imgCollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_custorm, "field 'ivCustorm' and method 'onViewClicked'");
    target.ivCustorm = Utils.castView(view, R.id.iv_custorm, "field 'ivCustorm'", ImageView.class);
    ivCustormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_item_bank, "field 'imgItemBank' and method 'onViewClicked'");
    target.imgItemBank = Utils.castView(view, R.id.img_item_bank, "field 'imgItemBank'", ImageView.class);
    imgItemBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncludeCourse = Utils.findRequiredViewAsType(source, R.id.tv_include_course, "field 'tvIncludeCourse'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the binding to a local and clears the field before any other step, so a second call
    // to unbind reaches the throw below.
    ClassDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views. Any activity code that
    // touches one of them after unbinding gets a NullPointerException.
    target.tvClassName = null;
    target.tvClassHour = null;
    target.tvClassTeacher = null;
    target.appBarLayout = null;
    target.tabShop = null;
    target.viewpagerClass = null;
    target.linearLayout10 = null;
    target.flexLabel = null;
    target.linearLayout = null;
    target.llTitle = null;
    target.llToChat = null;
    target.tvSignUp = null;
    target.coordinator = null;
    target.imgBack = null;
    target.imgShare = null;
    target.imgDetailClass = null;
    target.tvDate = null;
    target.llStartNow = null;
    target.imgChooseAll = null;
    target.llAllChoose = null;
    target.tvConfirmDown = null;
    target.tvCancelDown = null;
    target.constraintDown = null;
    target.imgColl = null;
    target.ivCustorm = null;
    target.imgItemBank = null;
    target.tvIncludeCourse = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the final target captured by the constructor.
    llToChatView.setOnClickListener(null);
    llToChatView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    llAllChooseView.setOnClickListener(null);
    llAllChooseView = null;
    tvConfirmDownView.setOnClickListener(null);
    tvConfirmDownView = null;
    tvCancelDownView.setOnClickListener(null);
    tvCancelDownView = null;
    imgCollView.setOnClickListener(null);
    imgCollView = null;
    ivCustormView.setOnClickListener(null);
    ivCustormView = null;
    imgItemBankView.setOnClickListener(null);
    imgItemBankView = null;
  }
}
