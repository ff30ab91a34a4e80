/*
 * Binds QuestionActivity's views by ID through ButterKnife. The constructor finds each required
 * view under the source root, casts it to its field type and assigns it to the activity. For seven
 * clickable views it also installs a DebouncingOnClickListener that forwards to
 * target.onViewClicked. Those seven views are kept in private fields so that unbind can remove
 * their listeners. unbind releases everything once, and a second call throws.
 */
package com.privitro.taolischool.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;
import com.privitro.taolischool.common.view.EasyRadioGroup;

public class QuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private QuestionActivity target;

  /**
   * These references let unbind remove listeners after the activity's own view fields have already
   * been set to null.
   */
  private View imageViewRef;
  private View tvIndexRef;
  private View imgCloseAnswersRef;
  private View llAnswersRef;
  private View tvCollectRef;
  private View tvRightOffRef;
  private View tvSubmitRef;

  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Searches the whole window hierarchy, so the activity's layout must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewRef = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this one handler, so onViewClicked has to tell them
        // apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the combined find-and-cast call and keep no private
    // reference.
    target.vpQuestion = Utils.findRequiredViewAsType(source, R.id.viewpager_question, "field 'vpQuestion'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_index, "field 'tvIndex' and method 'onViewClicked'");
    target.tvIndex = Utils.castView(view, R.id.tv_index, "field 'tvIndex'", TextView.class);
    tvIndexRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_answers, "field 'imgCloseAnswers' and method 'onViewClicked'");
    target.imgCloseAnswers = Utils.castView(view, R.id.img_close_answers, "field 'imgCloseAnswers'", ImageView.class);
    imgCloseAnswersRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerAnswers = Utils.findRequiredViewAsType(source, R.id.recycler_answers, "field 'recyclerAnswers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_answers, "field 'llAnswers' and method 'onViewClicked'");
    target.llAnswers = Utils.castView(view, R.id.ll_answers, "field 'llAnswers'", LinearLayout.class);
    llAnswersRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvWorry = Utils.findRequiredViewAsType(source, R.id.tv_worry, "field 'tvWorry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_off, "field 'tvRightOff' and method 'onViewClicked'");
    target.tvRightOff = Utils.castView(view, R.id.tv_right_off, "field 'tvRightOff'", TextView.class);
    tvRightOffRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'bottomMenu'", EasyRadioGroup.class);
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding clears its own reference first, so it no longer holds the activity once
    // unbinding is done.
    this.target = null;

    target.imageView = null;
    target.vpQuestion = null;
    target.tvIndex = null;
    target.imgCloseAnswers = null;
    target.recyclerAnswers = null;
    target.llAnswers = null;
    target.tvCollect = null;
    target.tvRight = null;
    target.tvWorry = null;
    target.tvRightOff = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.bottomMenu = null;

    // Listeners are removed through the saved references, because the matching activity fields
    // were set to null just above.
    imageViewRef.setOnClickListener(null);
    imageViewRef = null;
    tvIndexRef.setOnClickListener(null);
    tvIndexRef = null;
    imgCloseAnswersRef.setOnClickListener(null);
    imgCloseAnswersRef = null;
    llAnswersRef.setOnClickListener(null);
    llAnswersRef = null;
    tvCollectRef.setOnClickListener(null);
    tvCollectRef = null;
    tvRightOffRef.setOnClickListener(null);
    tvRightOffRef = null;
    tvSubmitRef.setOnClickListener(null);
    tvSubmitRef = null;
  }
}
