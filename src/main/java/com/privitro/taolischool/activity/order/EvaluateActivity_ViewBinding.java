/*
 * Binds the eight annotated view fields of an EvaluateActivity by id and clears them again in
 * unbind(). The one-argument constructor searches the activity's decor view, and the two-argument
 * one searches any given root.
 */
package com.privitro.taolischool.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;
import com.privitro.taolischool.common.view.TitleBar;
import com.privitro.taolischool.view.StarBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, naming the
    // field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.imgEvaluate = Utils.findRequiredViewAsType(source, R.id.img_evaluate, "field 'imgEvaluate'", RoundedImageView.class);
    target.tvEvaluateGood = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_good, "field 'tvEvaluateGood'", TextView.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.textView24 = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'textView24'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
  }

  /**
   * Nulls every bound field, so the activity keeps no view references after this call.
   */
  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind() throws because target is already null; clearing target first is what makes
    // that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgEvaluate = null;
    target.tvEvaluateGood = null;
    target.etEvaluate = null;
    target.tvCommentNum = null;
    target.tvOpen = null;
    target.textView24 = null;
    target.starBar = null;
  }
}
